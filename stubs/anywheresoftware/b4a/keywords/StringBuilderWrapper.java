// Stand-in for the Basic-for-Android StringBuilder (outside code).
package anywheresoftware.b4a.keywords;

public class StringBuilderWrapper {
    private final StringBuilder sb = new StringBuilder();

    public void Initialize() {
        // Initialize only empties the builder here; in Basic-for-Android, Initialize is what
        // creates it.
        sb.setLength(0);
    }

    public StringBuilderWrapper Append(String text) {
        sb.append(text);
        return this;
    }

    public String ToString() {
        return sb.toString();
    }

    @Override
    public String toString() {
        return sb.toString();
    }
}
