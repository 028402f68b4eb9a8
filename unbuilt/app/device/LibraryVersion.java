/*
 * Immutable value that pairs a library name with a version string; both must be non-null, and
 * equality, hashing and the text form all use the two fields together.
 */
package app.device;

import androidx.activity.f_2;

public final class LibraryVersion {
    public final String libraryName;
    public final String version;

    public LibraryVersion(String str, String str2) {
        // Null arguments fail at once with a message naming the field, so every built instance has
        // both fields set.
        if (str == null) {
            throw new NullPointerException("Null libraryName");
        }
        this.libraryName = str;
        if (str2 == null) {
            throw new NullPointerException("Null version");
        }
        this.version = str2;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof LibraryVersion)) {
            return false;
        }
        LibraryVersion libraryVersion = (LibraryVersion) obj;
        return this.libraryName.equals(libraryVersion.libraryName) && this.version.equals(libraryVersion.version);
    }

    @Override
    public final int hashCode() {
        // The name hash is XORed with 1000003, multiplied by 1000003, then XORed with the version
        // hash, so equal pairs always hash alike and swapping the two strings usually changes the
        // result.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003) ^ this.version.hashCode();
    }

    @Override
    public final String toString() {
        return f_2.o(new StringBuilder("LibraryVersion{libraryName=").append(this.libraryName).append(", version="),
                this.version, "}");
    }
}
