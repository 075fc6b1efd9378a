// Stand-in for droidninja.filepicker.PickerManager (not served here): the picker's settings, as
// the code sets them: b/c/d are selection lists that a new pick clears; the theme is read by
// FilePickerActivity.
package droidninja.filepicker;

import java.util.ArrayList;

public class PickerManager {
    public static int maxCount;
    public static ArrayList<String> b = new ArrayList<>();
    public static ArrayList<String> c = new ArrayList<>();
    public static ArrayList<String> d = new ArrayList<>();
    public static int theme;
    public static String providerAuthorities;
}
