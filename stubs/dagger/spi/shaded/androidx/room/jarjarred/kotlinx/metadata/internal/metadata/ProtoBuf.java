// Stands for kotlinx-metadata's protobuf messages (as shaded in dagger-spi), with the one message
// the code reads: a type parameter's id (e) and name index (d), under their short field names.
package dagger.spi.shaded.androidx.room.jarjarred.kotlinx.metadata.internal.metadata;

public final class ProtoBuf {
    private ProtoBuf() {
    }

    public static final class TypeParameter {
        /** Index of the name in the string table. */
        public final int d;
        /** The type parameter's id. */
        public final int e;

        public TypeParameter(int id, int name) {
            this.e = id;
            this.d = name;
        }
    }
}
