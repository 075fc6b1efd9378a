// Stand-in for droidninja.filepicker.PickerManager (not served here): a = max count, b/c/d =
// selection lists, e = picker theme (read by FilePickerActivity), j = provider authority.
package j.a;

import java.util.ArrayList;

public class e_2 {
    public static int a;
    public static ArrayList<String> b = new ArrayList<>();
    public static ArrayList<String> c = new ArrayList<>();
    public static ArrayList<String> d = new ArrayList<>();
    public static int e;
    public static String j;
}
