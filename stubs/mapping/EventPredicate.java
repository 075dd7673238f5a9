// Stands for the SDKs' one-argument test callback (an Rx predicate), under the short name the
// first commit's code uses.
package mapping;

public interface EventPredicate {
    boolean test(Object o);
}
