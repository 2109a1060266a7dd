package unnamed;

/**
 * Lookup service for classes, fields, member names, resources, type names and kinds, and
 * assignability between type elements.
 */
public interface SymbolTable {

    FieldSymbol findField(ClassSymbol classSymbol, String fieldName);

    ClassSymbol findType(String typeName);

    String[] getMemberNames(ClassSymbol classSymbol);

    Resource[] findResources(String pattern);

    String getTypeName(ClassSymbol classSymbol);

    String getSimpleName(TypeElement typeElement);

    int getKind(TypeElement typeElement);

    boolean isAssignable(TypeElement typeElement1, TypeElement typeElement2);
}
