// Stands for kotlin-reflect's TypeConstructorSubstitution under the short name the first commit's
// code uses, with its lookup under the short name g; get hands on to g.
package kotlin.reflect.jvm.internal.impl.types;

public abstract class n_2 extends TypeConstructorSubstitution {
    public abstract TypeProjection g(TypeConstructor key);

    @Override
    public TypeProjection get(TypeConstructor key) {
        return g(key);
    }
}
