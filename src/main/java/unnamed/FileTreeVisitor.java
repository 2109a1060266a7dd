package unnamed;

import java.io.File;

/**
 * Lost internal of a bundled library, written from its caller (GeneralUtils): only the members it uses. GeneralUtils.walkDirectory calls it for each directory and file.
 */
public interface FileTreeVisitor {
    void preVisitDirectory(File dir);

    void visitFile(File file);

    void postVisitDirectory(File dir);
}
