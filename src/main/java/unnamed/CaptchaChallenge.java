package unnamed;

/** A captcha the server sets after wrong PINs: a raw challenge, or an image of the Seal server's own. */
public abstract class CaptchaChallenge {
    private CaptchaChallenge() {
    }

    public static final class Raw extends CaptchaChallenge {
        private final String challenge;

        public Raw(String challenge) {
            this.challenge = challenge;
        }

        public String getChallenge() {
            return challenge;
        }
    }

    public static final class Seal extends CaptchaChallenge {
        private final String image;
        private final String format;

        public Seal(String image, String format) {
            this.image = image;
            this.format = format;
        }

        public String getImage() {
            return image;
        }

        public String getFormat() {
            return format;
        }
    }
}
