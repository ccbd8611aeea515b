// Stand-in for the app's backend: the XML writer for its replies.
package server;

/**
 * Stand-in for the app's backend: writes the flat XML replies the app parses, always rooted at
 * {@code <response>}. Elements are written in the order they are added, which matters for the
 * app's hand-written search parser.
 */
final class Xml {
    private final StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><response>");

    /** A reply starting with result and message, the two fields every caller reads first. */
    static Xml result(int result, String message) {
        return new Xml().el("result", result).el("message", message);
    }

    Xml el(String name, Object value) {
        sb.append('<').append(name).append('>');
        esc(value == null ? "" : String.valueOf(value));
        sb.append("</").append(name).append('>');
        return this;
    }

    Xml open(String name) {
        sb.append('<').append(name).append('>');
        return this;
    }

    Xml close(String name) {
        sb.append("</").append(name).append('>');
        return this;
    }

    /** Adds name/value pairs as children of one element, e.g. item("card", "cardType", "1", ...). */
    Xml item(String name, Object... pairs) {
        open(name);
        for (int i = 0; i + 1 < pairs.length; i += 2) el(String.valueOf(pairs[i]), pairs[i + 1]);
        return close(name);
    }

    private void esc(String s) {
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default:
                    // characters XML 1.0 cannot carry are dropped
                    if (c >= 0x20 || c == '\t' || c == '\n' || c == '\r') sb.append(c);
            }
        }
    }

    @Override
    public String toString() {
        return sb + "</response>";
    }
}
