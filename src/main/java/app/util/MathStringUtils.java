/*
 * Gathers small static helpers: integer and float arithmetic, string and StringBuilder
 * concatenation, an int write to SharedPreferences, binder reads from a Parcel and a Bundle lookup
 * guarded by Kotlin null checks. The class has no fields. Of these helpers, FlipAnimation uses
 * lerp for its angle.
 */
package app.util;

import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcel;

import androidx.recyclerview.widget.RecyclerView;

import androidx.fragment.app.Fragment;

import h.g.b.a.h.a.mf;
import h.g.b.a.h.a.s40;

import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

import org.xmlpull.v1.XmlPullParser;
import com.google.android.gms.dynamic.IObjectWrapper;

public class MathStringUtils {

    /**
     * Only the bottom edge is computed, as height * width / divisor with integer division. For
     * example, width 10, height 30 and divisor 4 give 75. A divisor of 0 throws
     * ArithmeticException.
     */
    public static void setDrawableBounds(int width, int height, int divisor, Drawable drawable, int left, int top, int right) {
        drawable.setBounds(left, top, right, (height * width) / divisor);
    }

    public static void putIntPreference(SharedPreferences preferences, String key, int value) {
        // apply updates the in-memory preferences at once and writes them to disk in the
        // background.
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    public static void appendWithLong(StringBuilder sb, String prefix, long value, String suffix) {
        sb.append(prefix);
        sb.append(value);
        sb.append(suffix);
    }

    /**
     * Equals 2 * (a * b + c). For example, a=2, b=3, c=1 gives 14. Overflow wraps around without
     * any error.
     */
    public static long scaledSum(long a, long b, long c) {
        return a * b + c + a * b + c;
    }

    /**
     * The parcel is recycled after the read, so the caller must not use it again.
     */
    public static IObjectWrapper readAndRecycle(Parcel parcel) {
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        parcel.recycle();
        return result;
    }

    /**
     * Unlike readAndRecycle, this leaves the first parcel unrecycled and passes the second to
     * mf.b.
     */
    public static IObjectWrapper readBinderChecked(Parcel parcel, Parcel parcel2) {
        IObjectWrapper result = IObjectWrapper.Stub.asInterface(parcel.readStrongBinder());
        mf.b(parcel2);
        return result;
    }

    /**
     * The code goes between the message and the suffix with no separators, so "a", 5, "b" gives
     * "a5b".
     */
    public static s40 wrapError(String message, long code, String suffix, Throwable cause) {
        return s40.a(message + code + suffix, cause);
    }

    /**
     * Returns whatever the bundle maps to key, or null when there is no mapping.
     */
    public static Object getBundleValue(Bundle bundle, String bundleName, String value, String valueName, String key) {
        // Both null checks run before the lookup. A null bundle or value throws, naming the given
        // parameter.
        Intrinsics.checkNotNullParameter(bundle, bundleName);
        Intrinsics.checkNotNullParameter(value, valueName);
        return bundle.get(key);
    }

    public static String appendViewText(RecyclerView view, StringBuilder sb) {
        // Adds a leading space and returns everything in the builder, not just the part appended
        // here.
        sb.append(" " + view + ", adapter:" + view.getAdapter() + ", layout:" + view.getLayoutManager() + ", context:" + view.getContext());
        return sb.toString();
    }

    public static float lerp(float target, float start, float end, float offset) {
        // Computes offset + (target - start) * end. Target 90, start 0, end 0.5 and offset 0 give
        // 45. FlipAnimation passes the same angle as both start and offset.
        return (target - start) * end + offset;
    }

    public static int scaleAdd(int value, int multiplier, int divisor, int offset) {
        // Division truncates before the offset is added. Values 7, 3, 2, 1 give 21 / 2 + 1 = 11. A
        // divisor of 0 throws.
        return (value * multiplier) / divisor + offset;
    }

    public static String appendTwoValues(h.g.f.a.a a, StringBuilder sb) {
        // Returns the builder's whole contents after appending a.N() and then a.C().
        sb.append(a.N());
        sb.append(a.C());
        return sb.toString();
    }

    /**
     * The concat helpers use Java string conversion, so a null argument appears as "null" instead
     * of throwing.
     */
    public static String concatWithInt(String a, int b) {
        return a + b;
    }

    public static String concatIntBetween(String a, int b, String c) {
        return a + b + c;
    }

    public static String concatIntPair(String a, int b, String c, int d) {
        return a + b + c + d;
    }

    public static String concatWithLong(String a, long b) {
        return a + b;
    }

    public static String concatWithUri(String a, Uri b) {
        return a + b;
    }

    public static String concatWithObject(String a, Fragment b, String c) {
        return a + b + c;
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatFour(String a, String b, String c, String d) {
        return a + b + c + d;
    }

    public static int hashObjects(Object a, Object b, Object c) {
        // a is only checked for null. The result comes from b's hash code alone, after b and c
        // have been passed to y.
        Objects.requireNonNull(a);
        h.g.b.b.a.y(b, c);
        return h.g.b.b.a.c1(b.hashCode());
    }

    public static String concatFive(String a, String b, String c, String d, String e) {
        return a + b + c + d + e;
    }

    public static String appendIntAndString(StringBuilder sb, int value, String suffix) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String appendTwoStrings(StringBuilder sb, String a, String b) {
        sb.append(a);
        sb.append(b);
        return sb.toString();
    }

    public static String formatToBuilder(Locale locale, String format, Object[] args, StringBuilder sb) {
        // The locale controls number formatting, such as the decimal separator.
        sb.append(String.format(locale, format, args));
        return sb.toString();
    }

    public static String appendParserPosition(XmlPullParser parser, StringBuilder sb, String suffix) {
        sb.append(parser.getPositionDescription());
        sb.append(suffix);
        return sb.toString();
    }

    /**
     * Each newBuilder helper returns a fresh builder that the caller can keep appending to. A null
     * string is appended as "null".
     */
    public static StringBuilder newBuilderWith(String value) {
        return new StringBuilder().append(value);
    }

    public static StringBuilder newBuilderWithIntAndString(String prefix, int value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilderWithIntPair(String prefix, int first, String separator, int second, String suffix) {
        return new StringBuilder().append(prefix).append(first).append(separator).append(second).append(suffix);
    }

    public static StringBuilder newBuilderWithLong(String prefix, long value, String suffix) {
        return new StringBuilder().append(prefix).append(value).append(suffix);
    }

    public static StringBuilder newBuilderTwo(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static int hashTimes(String value, int multiplier, int factor) {
        // int arithmetic wraps on overflow. For example, hash 10, multiplier 2 and factor 3 give
        // 36.
        return (value.hashCode() + multiplier) * factor;
    }

    public static StringBuilder newBuilderThree(String a, String b, String c) {
        return new StringBuilder().append(a).append(b).append(c);
    }

    public static StringBuilder newBuilderFive(String a, String b, String c, String d, String e) {
        return new StringBuilder().append(a).append(b).append(c).append(d).append(e);
    }
}
