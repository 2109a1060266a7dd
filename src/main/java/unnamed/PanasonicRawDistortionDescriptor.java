package unnamed;

import com.drew.metadata.Directory;
import com.drew.metadata.TagDescriptor;

/** The tag descriptor of the Panasonic RAW distortion directory. */
public class PanasonicRawDistortionDescriptor extends TagDescriptor<Directory> {
    public PanasonicRawDistortionDescriptor(Directory directory) {
        super(directory);
    }
}
