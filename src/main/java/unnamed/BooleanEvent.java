/*
 * Plain holder of an event's type code, switch name and on/off state, filled through setters; the
 * fields start as 0, null and false.
 */
package unnamed;

/**
 * An SDK event that names a switch and its state.
 */
public class BooleanEvent {

    private int type;
    private String name;
    private boolean status;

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

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
