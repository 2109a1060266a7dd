package unnamed;

/** Changes the default owner's PIN: the current PIN and the new one are asked for. */
public class ChangePinParams extends FlowParams {
}
