// Stands for the predicate interface (short name kk.Filter) of the activity-lifecycle tracking library
// the app.lifecycle trackers come from: apply(value) says whether a value is accepted.
package kk;

public interface Filter<T> {
    boolean apply(T value);
}
