package welderix;

/**
 * Jednoduchá třídá operanda, v němž definuje strukturu 
 */
public class Operand {
    
    private String type;
    /**
     * Holds the operand count as Operands sets it: 2 for operators like "+", 1 for functions like
     * "sin", 0 for "^2" and "||".
     */
    private byte side;

    
    /**
     * Konstruktor operandu.
     * @param aType Typ operand, je široke reprezentování role v aplikaci a lehká konstantní symblizace v přehledné podobě.
     * @param aSide Podoba poctu operandu nastavíme pomoci vyčet i způsob matematické nebo logické funkce.
     */    
    public Operand(String aType,byte aSide){
        // Both values are stored as given, without any check.
        type=aType;
        side=aSide;
    }
    
    /**
     * Navracíme první parametr operandu takže onen jeho Typ.
     * @return Typ operand, podoba je dislpaji preddefinovaná ve struktuře Operandu.
     */       
    public String getType() {
        return type;
    }
    
    /**
     * Nastavujeme první parametr operandu takže onen jeho Typ, pro jeho vkládaný symbol.
     * @param type Typ operand (jeho symbol).
     */     
    public void setType(String type) {
        this.type = type;
    }
    
    /**
     * Navracíme druhý parametr operandu tedy jeho strany (poctu operandů o který stran).
     * @return Poctu operand, prokazuje cím vyčetlym konstantnim jedna zda se jedná o funkci či operátor.
     */
    public byte getSide() {
        return side;
    }
    
    /**
     * Nastavujeme druhý parametr operandu tedy jeho strany (poctu operandu o který stran).
     * @param side Poctu operand, prokazuje číselně co vyčtyem k danému symbolu a realizuje tuťiž zapis funkce či operátoru.
     */
    public void setSide(byte side) {
        this.side = side;
    }  
    
}
