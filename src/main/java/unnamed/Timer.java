/*
 * A countdown in whole seconds measured against Game.nowMillis: setSeconds starts it, tick must be
 * called often to count it down, and draw or drawClock shows the result. While the timer is under
 * an hour it shows minutes and seconds. From one hour up it shows hours and minutes with a
 * blinking colon.
 */
package unnamed;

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
                // For example, with lastTick at 10000 and now at 13500, 3 seconds are taken off
                // and lastTick moves to 13000, keeping the 500 ms remainder for the next check.
                short elapsed = (short) ((Game.nowMillis - lastTick) / 1000L);
                seconds -= elapsed;
                lastTick += elapsed * 1000;
                // a stall longer than the seconds left ends the countdown at zero
                if (seconds < 0)
                    seconds = 0;
            }
            // The strict check waits more than a full 1000 ms before taking off each second.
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
        // Hours are padded to two digits and the colon is drawn separately, so 3725 seconds shows
        // as 01, then a colon, then 02.
        if (seconds >= 3600) {
            int minutes = seconds / 60;
            int hr = minutes / 60;
            int min = minutes % 60;
            String hourStr;
            if (hr < 10)
                hourStr = "0" + hr;
            else
                hourStr = String.valueOf(hr);
            font.drawText(gfx, hourStr, x, y, 0);
            int hourWidth = font.textWidth(hourStr);
            // blinking separator
            if (Game.frame % 25 < 20)
                font.drawText(gfx, ":", x + hourWidth + 1, y, 0);
            String minStr;
            if (min < 10)
                minStr = "0" + min;
            else
                minStr = String.valueOf(min);
            font.drawText(gfx, minStr, x + hourWidth + 4, y, 0);
        } else {
            font.drawText(gfx, formatTime(seconds), x, y, 0);
        }
    }

    /**
     * Under an hour the result is MM:SS, for example 30 gives 00:30 and 605 gives 10:05. From one
     * hour up it is H:MM, for example 3725 gives 1:02, with the colon replaced by a space for 5 of
     * every 25 game frames.
     */
    private static String formatTime(int total) {
        String s = "";
        if (total >= 3600) {
            int minutes = total / 60;
            s += minutes / 60;
            if (Game.frame % 25 < 20) {
                s += ":";
            } else {
                s += " ";
            }
            if (minutes % 60 < 10)
                s += "0" + minutes % 60;
            else
                s += minutes % 60;
        } else {
            if (total < 60)
                s += "00";
            else if (total < 600)
                s += "0" + total / 60;
            else
                s += total / 60;
            if (total % 60 < 10)
                s += ":0" + total % 60;
            else
                s += ":" + total % 60;

        }
        return s;
    }
}
