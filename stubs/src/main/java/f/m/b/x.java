// Shim under the minified name of androidx.fragment.app.FragmentActivity: a real AppCompatActivity
// with F() = getSupportFragmentManager().
package f.m.b;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

public class x extends AppCompatActivity {
    public FragmentManager F() {
        return getSupportFragmentManager();
    }
}
