/*
 * Maps each check-in status to the integer code that getStatus returns; no constant carries code
 * 3.
 */
package unnamed;

/**
 * Check-in status of a tenancy: checked in, not yet checked in, or overdue (3 is checked out).
 */
public enum RecordStatus {
    NORMAL(1),
    BEFORE(2),
    OVERDUE(4);

    private final int status;

    RecordStatus(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }
}
