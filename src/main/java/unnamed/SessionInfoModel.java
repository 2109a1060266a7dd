package unnamed;

/**
 * The progress of one verification session: which steps started and finished, the network, battery
 * and current flow. One shared instance collects the flags set by EnVerifyApi (starts) and by
 * IDVerifyCallbackImpl (finishes), and ServiceCall.postSessionInfo sends all of them each time.
 */
public class SessionInfoModel {
    public static SessionInfoModel instance;

    public String connectionType;
    public Boolean nfcIsOpen = false;
    public Boolean idTypeCheckStart = false;
    public Boolean idTypeCheckFinish = false;
    public Boolean hologramStart = false;
    public Boolean hologramFinish = false;
    public Boolean idDocFrontStart = false;
    public Boolean idDocFrontFinish = false;
    public Boolean idDocBackStart = false;
    public Boolean idDocBackFinish = false;
    public Boolean idChipStart = false;
    public Boolean idChipFinish = false;
    public Boolean faceStart = false;
    public Boolean faceFinish = false;
    public Boolean smileStart = false;
    public Boolean smileFinish = false;
    public Boolean eyeCloseIntervalStart = false;
    public Boolean eyeCloseIntervalFinish = false;
    public Boolean eyeCloseStart = false;
    public Boolean eyeCloseFinish = false;
    public Boolean faceRightStart = false;
    public Boolean faceRightFinish = false;
    public Boolean faceLeftStart = false;
    public Boolean faceLeftFinish = false;
    public Boolean faceUpStart = false;
    public Boolean faceUpFinish = false;
    public Boolean roomSendMobile = false;
    public Boolean callRequest = false;
    public Boolean waitCall = false;
    public Boolean startCall = false;
    public Integer battery;
    public String flowName;

    public void setFlowName(String flowName) {
        this.flowName = flowName;
    }
}
