// Stands for the SDKs' one-argument mapping function (an Rx/transport "apply" callback), under the
// short name the first commit's code uses.
package mapping;

public interface EventMapper {
    Object apply(Object o);
}
