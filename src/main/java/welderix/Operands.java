package welderix;

import java.util.ArrayList;

/**
 * Tato třída obsahuje databazi operandu, ktera obsahuje i funkce a ony operandy dále v kodu rozdělené. 
 * Je vyzivaná k realizovaní samotneho preknladu do aplikaci k definicím i z samotneho operátorskeho zapisu.
 * Při odstranění (zarovnaní sslozek k zvoleným určitůn)i preklade i implicitní operand na stromě.
 */
public class Operands {

    /** 
     * Atribut v němž uchováváme operandy pomocí objektu třídy {@link Operand}.
     */      
    private ArrayList<Operand> list;
    
    /**
     * basic and sides pair by index and both hold 19 entries. For example basic[8] "^2" pairs with
     * sides[8] = 0. Any edit must keep them aligned, or addDatabase adds nothing.
     */
    String[] basic={"-","sin","exp","*","cos","sqrt","^","+","^2","/","||","asin","sinh","acos","cosh","tg","ln","log","tgh"};
    byte[] sides={2,1,1,2,1,1,2,2,0,2,0,1,1,1,1,1,1,1,1};
    
    /**
     * Výchozí konstruktor. Provede inicializaci seznamu strukturou.
     * @see #Init() Inicializacni metoda.
     */      
    public Operands(){
        // Field initializers run before the constructor body, so Init already sees basic and sides
        // filled.
        Init();
    }
    
        /**
     * Inicializacni metoda. Zde vyjadřujeme operandy jako první parametr a druhý parametr
     * o poctu jejich stran. Tyto operandy jsou obsaženy v polích {@link #basic} a {@link #sides}.
     * Tyto operandy vkládáme do metody {@link #addDatabase(java.lang.String[], byte[]) metody addDatabase()}, která na toto vytvoří seznam v němž budou ony zmíněné obsaženy.
     * @see #addDatabase(java.lang.String[], byte[]) addDatabase()}.
     */  
    private void Init(){
        addDatabase(basic, sides);  
    }
    
    /**
     * Pridání prvku obsažené třídy Operand.
     * @param aType Typ operandu která obsahuje svuj symbol v predpokladu zobrazení (uložení) převedený i jeho číselné intepretaci.
     * @param aSide Poctu stran operandu a vnitřních funkčních symbinu zda danou operaci bere jako jednostranou (funkci) či dvou stranou (operátor). 
     */   
    public void addOperand(String aType, byte aSide){
        // No duplicate check; the same symbol can be stored twice.
        Operand op= new Operand(aType,aSide);
        getList().add(op);
    }
    
    /**
     * Odstranení prvku obsažené třídy Operand.
     * @param aType Typ operandu kterého mámetve vyskytu v uloze odstranit dle jeho reprezentačního sybmolu převedený preko metod.
     */   
    public void removeOperand(String aType){
        // From the end, so a removal moves no unchecked element into the removed one's place.
        for(int i=getList().size()-1;i>=0;i--){
            // Exact match; a null aType matches only a null symbol.
            if((getList().get(i).getType() == null ? aType == null : getList().get(i).getType().equals(aType))){
                getList().remove(i);
            }
        }
    }
    
    /**
     * Metoda v níž je znázorněn zpĹ‚sob přidávání operandů přejezd poli symbolů a poli jejich poctu.
     * Seznam operandů se přitom vytváří znovu.
     * @param aType privatni atribut v němž přidavame/odstranujeme Operand-y kterým v přvqvedeni nastavujeme reprezentacní symbol aritmetické nebo logické či geometrické operace takojako pro priklad x^2,x*2 atd.  
     * @param aSide priváta atribut v němž přiavané/odstranovaní operandu provedeme zanem o pomoc druhé proměnné stran, tedy funkci či operátoru. 
     * Tyto metody přiřazuji operand jeho stranu.
     */     
    public void addDatabase(String[]aType,byte[]aSide){
        // A new list replaces the old one before the length check. Every call therefore drops
        // earlier operands, including those from addOperand, and mismatched lengths leave an empty
        // list.
        list=new ArrayList(); 
        if(aType.length==aSide.length){
                for(int i=0;i<aType.length;i++){
                   getList().add(new Operand(aType[i],aSide[i]));
                }
        }
    }
    
    /**
     * Metoda pro odstranění operandů, párovaných podle indexu jako v addDatabase; pole různé délky
     * neodstraní nic.
     * @param aType pole symbolů operandů.  
     * @param aSide pole počtu stran operandů. 
     */    
    public void removeDatabase(String[]aType,byte[]aSide){
        if(aType.length==aSide.length){
            for(int i=0;i<aType.length;i++){
                for(int j=getList().size()-1;j>=0;j--){
                    if(aType[i].equals(getList().get(j).getType())&&aSide[i]==getList().get(j).getSide()){
                        getList().remove(j);
                    }
                }
            }
        }
    }
    
    /**
     * Dostaneme nastavený rozmer (počet) prvku v seznamu operandůu.
     * @see #size() 
     * @return navrátíme kolik (celkovy) prvku máme v listu.
     */   
    public int size(){
        return getList().size();
    }
    
    // GETTERS
    /**
     * Vracime arraylist operandu.
     * @see #list
     * @return navracíme veškere operandy.
     */ 
    public ArrayList<Operand> getList() {
        return list;
    }
   
}
