/*
 * A plain holder in which only selected changes after construction. ProfileOptionsAdapter sets it
 * so that one option in the array is selected after each tap.
 */
package sdk.surveys.core.profile.ui;

/** One answer of a profile step: its icon, its text, whether it is chosen, and the value sent. */
public final class ProfileOption {
    public final int icon;
    public final String text;
    public boolean selected;
    public final String value;

    public ProfileOption(int icon, String text, boolean selected, String value) {
        this.icon = icon;
        this.text = text;
        this.selected = selected;
        this.value = value;
    }
}
