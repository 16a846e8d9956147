/*
 * Mutable bean of an int type code, a name and a value; the fields start as zero and null, and
 * nothing here checks them.
 */
package unnamed;

/**
 * An SDK event that names a value.
 */
public class StringEvent {

    private int type;
    private String name;
    private String value;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
