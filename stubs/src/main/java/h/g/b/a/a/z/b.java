// Stand-in for AdMob's InitializationStatus (not served here).
package h.g.b.a.a.z;

public class b {
}
