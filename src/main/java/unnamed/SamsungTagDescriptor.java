package unnamed;

import com.drew.metadata.Directory;
import com.drew.metadata.TagDescriptor;

/** The tag descriptor of the Samsung maker note directory. */
public class SamsungTagDescriptor extends TagDescriptor<Directory> {
    public SamsungTagDescriptor(Directory directory) {
        super(directory);
    }
}
