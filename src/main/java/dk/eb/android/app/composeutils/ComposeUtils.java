/*
 * Static helpers for Compose composer calls, colour and string building, hash-code steps, layout
 * arithmetic and map insertion. None keeps state, so they can be called in any order; helpers that
 * take a StringBuilder mutate the caller's builder, and their string results include whatever it
 * already held.
 */
package dk.eb.android.app.composeutils;

import androidx.collection.ArrayMap;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.ui.layout.Measurable;

import java.util.ArrayList;

import kotlin.jvm.functions.Function2;

public abstract class ComposeUtils {

    // Composer utilities
    public static void composeGroup(int rememberedValue, Composer composer, int appliedValue, Function2 composable) {
        composer.updateRememberedValue(rememberedValue);
        composer.apply(appliedValue, composable);
    }

    public static void composeGroupImpl(int rememberedValue, ComposerImpl composerImpl, int appliedValue, Function2 composable) {
        composerImpl.updateRememberedValue(rememberedValue);
        composerImpl.apply(appliedValue, composable);
    }

    // Colour utilities
    public static void appendColor(long colorValue, String substring, StringBuilder stringBuilder) {
        // The colour text goes first and substring after it, both onto the caller's builder;
        // nothing is returned, so the caller reads the builder afterwards.
        stringBuilder.append(ValueClassCalls.colorToString(colorValue));
        stringBuilder.append(substring);
    }

    // Hash code utilities
    public static int hashFloat(float value, int start, int prime) {
        // One step of a running hash: the value's hash is added to start, then multiplied by
        // prime, with int overflow wrapping; Float.hashCode uses the bit pattern, so 0.0f and
        // -0.0f differ.
        return ((start + Float.hashCode(value)) * prime);
    }

    public static int hashInt(int value, int start, int prime) {
        // Integer.hashCode is the value itself, so hashInt(7, 0, 31) gives (0 + 7) * 31 = 217;
        // passing 217 back as start chains the next field.
        return ((start + Integer.hashCode(value)) * prime);
    }

    public static int hashLong(int start, int prime, long value) {
        return ((start + Long.hashCode(value)) * prime);
    }

    public static int hashBoolean(int start, int prime, boolean value) {
        return ((start + Boolean.hashCode(value)) * prime);
    }

    // Layout/Size utilities
    public static float lerpScaled(float startPoint, float offset, float fraction, float startPoint2) {
        // Scales the distance from offset to startPoint by fraction, then shifts by startPoint2:
        // (10 - 2) * 0.5 + 1 gives 5.
        return ((startPoint - offset) * fraction + startPoint2);
    }

    public static void clipAndTransform(DrawContext drawParams, long size) {
        drawParams.getCanvas().restore();
        ValueClassCalls.setSize(drawParams, size);
    }

    public static int measureInto(Measurable measurable, long constraints, ArrayList measurables, int constant, int count) {
        // The return value is constant + count and does not depend on the measurement, e.g.
        // constant 1 and count 3 return 4.
        measurables.add(ValueClassCalls.measure(measurable, constraints));
        return constant + count;
    }

    public static Object lastElement(int index, ArrayList list) {
        // Counts back from the end: index 1 reads the last element, position 4 of a five-element
        // list; index 0 or one above the size throws IndexOutOfBoundsException.
        return list.get(list.size() - index);
    }

    // String utilities
    public static String joinWithCharSuffix(char c, String prefix, int value) {
        return new StringBuilder(prefix).append(value).append(c).toString();
    }

    public static String concatIntString(int value, String suffix) {
        // suffix becomes the leading text and the number follows it: (5, "n=") gives "n=5".
        return new StringBuilder(suffix).append(value).toString();
    }

    public static String appendLongAndString(long value, String suffix, StringBuilder sb) {
        sb.append(value);
        sb.append(suffix);
        return sb.toString();
    }

    public static String concatStrIntIntStr(String prefix, int first, int second, String suffix) {
        // suffix sits between the two numbers: ("a", 1, 2, "b") gives "a1b2".
        return new StringBuilder(prefix)
            .append(first)
            .append(suffix)
            .append(second)
            .toString();
    }

    public static String concatStrIntStr(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix).toString();
    }

    public static String concatMixed(String prefix, int s1, String middle, String s3, int s4) {
        // s4 is appended before s3, so ("p", 1, "-", "z", 9) gives "p1-9z".
        return new StringBuilder(prefix)
            .append(s1).append(middle).append(s4).append(s3)
            .toString();
    }

    public static String concatStrLong(String prefix, long value) {
        return new StringBuilder(prefix).append(value).toString();
    }

    public static String concatTwo(String a, String b) {
        return a + b;
    }

    public static String concatThree(String a, String b, String c) {
        // Unlike concatTwo, a null first argument throws NullPointerException from the
        // StringBuilder constructor, while a null b or c appends "null".
        return new StringBuilder(a)
            .append(b)
            .append(c)
            .toString();
    }

    public static String appendFloatChar(StringBuilder builder, float value, char c) {
        // Returns the builder's whole contents, not just the appended part: a builder holding "w="
        // with (1.5f, ';') returns "w=1.5;".
        builder.append(value);
        builder.append(c);
        return builder.toString();
    }

    public static String appendIntChar(StringBuilder builder, int value, char c) {
        builder.append(value);
        builder.append(c);
        return builder.toString();
    }

    public static String appendTwoStrings(StringBuilder builder, String a, String b) {
        builder.append(a);
        builder.append(b);
        return builder.toString();
    }

    public static String appendBoolChar(StringBuilder builder, boolean flag, char c) {
        builder.append(flag);
        builder.append(c);
        return builder.toString();
    }

    public static String appendBoolString(StringBuilder builder, boolean value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }

    // StringBuilder chains that are returned unfinished
    public static StringBuilder buildPrefixed(String prefix, int value, String suffix) {
        return new StringBuilder(prefix).append(value).append(suffix);
    }

    public static StringBuilder buildMixed(String prefix, int s1, String middle, String s3, int s4) {
        return new StringBuilder(prefix)
            .append(s1).append(middle).append(s4).append(s3);
    }

    public static StringBuilder newBuilderPair(String a, String b) {
        return new StringBuilder().append(a).append(b);
    }

    public static StringBuilder buildThree(String a, String b, String c) {
        return new StringBuilder(a)
            .append(b)
            .append(c);
    }

    // ArrayMap insertion utility
    public static void putTwoEntries(int idCount, ArrayMap arrayMap, String id, int idCount2, String id2) {
        // The counts are boxed and stored under each id; if id equals id2, the second put
        // overwrites the first and leaves idCount2.
        arrayMap.put(id, idCount);
        arrayMap.put(id2, idCount2);
    }
}
