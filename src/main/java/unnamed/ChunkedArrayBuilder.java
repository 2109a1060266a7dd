/*
 * Builds one large Object array in pieces. A caller fills a working chunk and passes it to
 * addChunk, which links it to the list and returns a larger empty chunk to fill next. At the end,
 * copyInto or collectInto joins the linked chunks and then the used part of the current chunk.
 * totalSize counts only linked chunks, so callers add the current chunk's used length themselves.
 * drain clears the list and keeps the last chunk so it can be reused.
 */
package unnamed;

import java.util.ArrayList;

/** Collects Object[] chunks in a linked list so they can be joined later. */
public final class ChunkedArrayBuilder {
  // State: first/last chunks of the linked list

  public Chunk<Object[]> head;
  public Chunk<Object[]> tail;
  public int totalSize;
  public Object[] spare;

  /**
   * Copies each linked chunk in list order and then the first currentChunkLength slots of the
   * current chunk. It throws if the copied count differs from totalSize: linked chunks of 12 and
   * 24 plus 5 used slots need a totalSize of 41.
   */
  public final void copyInto(Object[] currentChunk, int totalSize, int currentChunkLength, Object resultArray0) {
    Chunk<Object[]> nextChunk = head;
    int ptr = 0;
    while (nextChunk != null) {
        Object[] arr = nextChunk.data;
        int len = arr.length;
        System.arraycopy(arr, 0, resultArray0, ptr, len);
        ptr += len;
        nextChunk = nextChunk.next;
    }
    System.arraycopy(currentChunk, 0, resultArray0, ptr, currentChunkLength);
    ptr += currentChunkLength;
    if (ptr != totalSize) {
        throw new IllegalStateException(DescriptorBuilder2.format("Should have gotten ", totalSize, " entries, got ", ptr));
    }
  }

  public final Object[] addChunk(Object[] chunk) {
    Chunk<Object[]> next = new Chunk<>(chunk);
    if (head == null) {
        head = next;
        tail = next;
    } else {
        Chunk<Object[]> curr = tail;
        // A tail that already has a successor means the list links are inconsistent, so the method
        // refuses to link past it.
        if (curr.next != null) {
            throw new IllegalStateException();
        }
        curr.next = next;
        tail = next;
    }
    int chunkLen = chunk.length;
    totalSize += chunkLen;
    // double small chunks, grow medium ones by a quarter, keep large ones
    int newSize;
    // For example, a 12-slot chunk yields a 24-slot next chunk, 20000 yields 25000, and 300000
    // yields 300000.
    if (chunkLen < 16384) {
        newSize = chunkLen + chunkLen;
    } else if (chunkLen < 262144) {
        newSize = chunkLen + (chunkLen >> 2);
    } else {
        newSize = chunkLen;
    }
    return (new Object[newSize]);
  }

  public final void collectInto(Object[] currentChunk, int currentChunkLength, ArrayList result) {
      Chunk<Object[]> chunk = head;
      while (chunk != null) {
          Object[] chunkArray = (Object[]) chunk.data;
          int chunkLen = chunkArray.length;
          for (int idx = 0; idx < chunkLen; idx++) {
              result.add(chunkArray[idx]);
          }
          chunk = chunk.next;
      }
      for (int idx = 0; idx < currentChunkLength; idx++) {
          result.add(currentChunk[idx]);
      }
  }

  /**
   * Later builds reuse the last linked chunk as spare. If nothing was added since the last drain,
   * the previous spare is returned, and if there never was one, a fresh 12-slot array is returned.
   */
  public final Object[] drain() {
      if (tail != null) {
          spare = tail.data;
      }
      tail = null;
      head = null;
      totalSize = 0;
      Object[] resultArray0 = spare;
      return (resultArray0 == null ? new Object[12] : resultArray0);
  }
}
