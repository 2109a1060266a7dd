package unnamed;

import com.drew.metadata.Directory;

/** A metadata-extractor tag descriptor shared by several directories; kind tells which one built it. */
public class TagDescriptor extends com.drew.metadata.TagDescriptor<Directory> {
    public final int kind;

    public TagDescriptor(int kind, Directory directory) {
        super(directory);
        this.kind = kind;
    }
}
