package unnamed;

/**
 * This is a countdown in whole seconds, advanced by tick against Game.nowMillis.
 */
public final class Timer {
    public int seconds = 0;
    private long lastTick = 0L;
    public String text = "";

    public final void setSeconds(int s) {
        seconds = s;
        lastTick = Game.nowMillis;
    }

    public final void tick() {
        if (seconds > 0) {
            // catch up on whole seconds missed while not ticking
            if (Game.nowMillis - lastTick > 2000L) {
                short elapsed;
                seconds -= elapsed = (short) (int) ((Game.nowMillis - lastTick) / 1000L);
                lastTick += elapsed * 1000;
                // a stall longer than the seconds left ends the countdown at zero
                if (seconds < 0)
                    seconds = 0;
            }
            // The comparison is strict, so a second is counted only once more than 1000 ms have
            // passed.
            if (Game.nowMillis - lastTick > 1000L) {
                --seconds;
                lastTick += 1000L;
            }
        }
    }

    public final void draw(com.silvershield.onepiece.Painter gfx, com.silvershield.onepiece.BitmapFont font, int x, int y, int align) {
        font.drawText(gfx, formatTime(seconds), x, y, 2);
    }

    public final void drawClock(com.silvershield.onepiece.Painter gfx, com.silvershield.onepiece.BitmapFont font, int x, int y, int align) {
        // From one hour up this draws hours and minutes, with the colon shown 20 of every 25
        // frames. For example, 3725 s draws "01", ":" and "02".
        if (seconds >= 3600) {
            int mins;
            int hr = (mins = seconds / 60) / 60;
            int sec = mins % 60;
            String hourStr;
            if (hr < 10)
                hourStr = new StringBuffer(String.valueOf(""))
                        .append("0").append(hr).toString();
            else
                hourStr = new StringBuffer(String.valueOf("")).append(hr).toString();
            font.drawText(gfx, hourStr, x, y, 0);
            int divXA;
            int dotXA = x + (divXA = font.textWidth(hourStr)) + 1;
            // blinking separator
            if (Game.frame % 25 < 20)
                font.drawText(gfx, ":", dotXA, y, 0);
            String minStr;
            if (sec < 10)
                minStr = new StringBuffer(String.valueOf("")).append("0").append(sec).toString();
            else
                minStr = new StringBuffer(String.valueOf("")).append(sec).toString();
            font.drawText(gfx, minStr, x + divXA + 4, y, 0);
        } else {
            font.drawText(gfx, formatTime(seconds), x, y, 0);
        }
    }

    /**
     * Under an hour the format is mm:ss, so 125 gives "02:05" and 45 gives "00:45". From an hour
     * up it is h:mm, so 3725 gives "1:02", with the colon replaced by a space 5 frames in 25.
     */
    private static String formatTime(int total) {
        String s = "";
        if (total >= 3600) {
            int minutes = total / 60;
            s = new StringBuffer(String.valueOf(s)).append(minutes / 60).toString();
            if (Game.frame % 25 < 20) {
                s = new StringBuffer(String.valueOf(s)).append(":").toString();
            } else {
                s = new StringBuffer(String.valueOf(s)).append(" ").toString();
            }
            if (minutes % 60 < 10)
                s = new StringBuffer(String.valueOf(s)).append("0").append(minutes % 60).toString();
            else
                s = new StringBuffer(String.valueOf(s)).append(minutes % 60).toString();
        } else {
            if (total < 60)
                s = new StringBuffer(String.valueOf(s)).append("00").toString();
            else if (total < 600)
                s = new StringBuffer(String.valueOf(s)).append("0").append(total / 60).toString();
            else
                s = new StringBuffer(String.valueOf(s)).append(total / 60).toString();
            if (total % 60 < 10)
                s = new StringBuffer(String.valueOf(s)).append(":0").append(total % 60).toString();
            else
                s = new StringBuffer(String.valueOf(s)).append(":").append(total % 60).toString();

        }
        return s;
    }
}
