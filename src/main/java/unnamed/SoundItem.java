/*
 * Holds two int resource ids, one for a name and one for a raw sound.
 */
package unnamed;

public class SoundItem {

    public final int nameRes;
    public final int rawRes;

    public SoundItem(int nameRes, int rawRes) {
        this.nameRes = nameRes;
        this.rawRes = rawRes;
    }
}
