package unnamed;

/** What a message factory knows of a message class (a lost protobuf name). */
public interface ku7 {
}
