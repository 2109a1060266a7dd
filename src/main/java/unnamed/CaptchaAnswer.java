package unnamed;

/** The user's answer to a CaptchaChallenge of the same kind. */
public abstract class CaptchaAnswer {
    private final String answer;

    private CaptchaAnswer(String answer) {
        this.answer = answer;
    }

    public String getAnswer() {
        return answer;
    }

    public static final class Raw extends CaptchaAnswer {
        public Raw(String answer) {
            super(answer);
        }
    }

    public static final class Seal extends CaptchaAnswer {
        public Seal(String answer) {
            super(answer);
        }
    }
}
