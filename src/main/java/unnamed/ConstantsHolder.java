package unnamed;

public interface ConstantsHolder {
    EventParams DEFAULT_FACTORY = new EventParams();
}
