package welderix;

/**
 * Jednoduchá třída konstanty, jedna položka databáze {@link Constants}.
 */
public class Constant {

    private String type;
    private String value;

    /**
     * Konstruktor konstanty.
     * @param aType název konstanty, například "pi".
     * @param aValue textová hodnota konstanty, například "3.141592653589793".
     */
    public Constant(String aType, String aValue) {
        type = aType;
        value = aValue;
    }

    /**
     * @return název konstanty.
     */
    public String getType() {
        return type;
    }

    /**
     * @return textová hodnota konstanty.
     */
    public String getValue() {
        return value;
    }
}
