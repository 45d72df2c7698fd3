/*
 * A message record whose refreshAge turns the time since timestamp into short display text, so
 * timestamp must be set first.
 */
package unnamed;

public final class Message {
    public String name;
    public String description = "";
    public String ageText = "";
    public String title;
    public byte kind;
    public byte priority = -1;
    public byte flags1;
    public byte flags2;
    public byte status = 0;
    public long timestamp = -1L;
    public short index = -1;
    public short count;

    public Message(String name, byte category) {
        this.name = name;
        this.kind = category;
    }


    public final void refreshAge() {
        // For example, 5000 seconds gives 1 hour and 23 minutes (5000 / 3600 = 1, 5000 % 3600 =
        // 1400, 1400 / 60 = 23), and anything under a minute shows as 1 minute.
        long s = (Game.nowMillis - timestamp) / 1000L;
        if (s < 60L) {
            ageText = "1" + Texts.minuteSuffix;
        } else if (s < 3600L) {
            ageText = s / 60L + Texts.minuteSuffix;
        } else if (s < 86400L) {
            ageText = s / 3600L + Texts.hourSuffix + " " + s % 3600L / 60L + Texts.minuteSuffix;
        } else if (s < 604800L) {
            ageText = s / 86400L + " " + Texts.daySuffix;
        } else {
            ageText = Texts.olderLabel;
        }
    }
}
