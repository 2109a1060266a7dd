package unnamed;

import com.fasterxml.jackson.core.JsonParseException;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.core.io.CharTypes;
import com.fasterxml.jackson.core.json.DupDetector;

/**
 * Parsing context (root, array or object) used while reading JSON.
 */
public final class JsonReadContext extends StreamContext {

    /**
     * Parent context.
     */
    public final JsonReadContext parent;

    /**
     * Helper object for tracking names of JSON Object properties (to find
     * duplicates); may be null.
     */
    public final DupDetector dups;

    /**
     * Child context, created once and then reused.
     */
    public JsonReadContext child = null;

    /**
     * Name of the current field; only set for object contexts.
     */
    public String currentName;

    /**
     * Line and column given when the context was created or reused.
     */
    public int lineNr;
    public int colNr;

    public JsonReadContext(JsonReadContext parent, DupDetector dups,
            int type, int lineNr0, int colNr0) {
        this.parent = parent;
        this.dups = dups;
        _type = type;
        lineNr = lineNr0;
        colNr = colNr0;
        // -1 means no entry has been read yet; toString shows it as 0.
        _index = -1;
    }

    /**
     * The name is stored before the duplicate check, so after the exception currentName holds the
     * duplicate. A location is passed only when the detector's source is a JsonParser.
     */
    public final void setCurrentName(String name) throws JsonProcessingException {
        currentName = name;
        if (dups != null) {
            if (dups.isDup(name)) {
                Object src = dups.getSource();
                throw new JsonParseException(MessageDigestUtil.format("Duplicate field '", name, "'"),
                        (src instanceof JsonParser) ? ((JsonParser) src).currentLocation() : null);
            }
        }
    }

    /**
     * Textual form: "/" for root, "[index]" for arrays, "{"name"}" for objects.
     */
    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder(64);
        switch (_type) {
        case 0:
            sb.append("/");
            break;
        case 1:
            sb.append('[');
            // Before the first element the index is -1, which prints as [0].
            sb.append(_index < 0 ? 0 : _index);
            sb.append(']');
            break;
        case 2:
            sb.append('{');
            if (currentName != null) {
                sb.append('"');
                CharTypes.appendQuoted(sb, currentName);
                sb.append('"');
            } else {
                sb.append('?');
            }
            sb.append('}');
            break;
        default:
        }
        return sb.toString();
    }

    /**
     * Each context keeps a single child. Opening a new array resets and returns that same object,
     * so a child handed out earlier must no longer be in use.
     */
    public final JsonReadContext createChildArray(int lineNr, int colNr)
    {
        DupDetector dups = null;
        if (child == null) { // first new child
            // The child tracks duplicates only when this context does, using its own detector over
            // the same source.
            if (this.dups != null) { dups = this.dups.child(); }
            child = new JsonReadContext(this, dups, 1, lineNr, colNr);
        } else {    // reuse
            child._type = 1;
            child._index = -1;
            child.currentName = null;
            child.lineNr = lineNr;
            child.colNr = colNr;

            // Clearing the reused detector stops names from the previous object from counting as
            // duplicates.
            DupDetector d = child.dups;
            if (d != null) {
                d.reset();
            }
        }
        return child;
    }

    /**
     * Same reuse rules as createChildArray, but with type 2 (object).
     */
    public final JsonReadContext createChildObject(int lineNr, int colNr)
    {
        DupDetector dups = null;
        if (child == null) { // first new child
            if (this.dups != null) { dups = this.dups.child(); }
            child = new JsonReadContext(this, dups, 2, lineNr, colNr);
            return child;
        }
        // reuse
        child._type = 2;
        child._index = -1;
        child.currentName = null;
        child.lineNr = lineNr;
        child.colNr = colNr;

        DupDetector d = child.dups;
        if (d != null) {
            d.reset();
        }
        return child;
    }
}
