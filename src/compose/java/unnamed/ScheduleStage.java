/*
 * Lists four scheduling stages, declared in the order ignored, scheduled, deferred and imminent,
 * which fixes their ordinal values.
 */
package unnamed;

public enum ScheduleStage {
    IGNORED,
    SCHEDULED,
    DEFERRED,
    IMMINENT,
}
