// Shim under the minified name of androidx.appcompat.app.AppCompatActivity: the AppCompat base of the
// app's activities (a f.m.b.x, so its fragments' j() can cast it).
package f.b.c;

public class j_2 extends f.m.b.x {
}
