package welderix;

import java.util.Objects;

/**
 * Třída ukládající uzel stromu v němž máme atributy níže vysvětlené pro praxi v generování.
 */
public class Node{
    
    /**
     * Privatni atribut v němž ukládáme textovou hodnotu uzlu.
     */ 
    private String value;
    
    /**
     * Privatni atribut v němž ukládáme předchudcu a v němž očital sledujeme prefixní zápis stromu.
     */
    private Node prev;
    
    /**
     * Změnná privátního atributu nasledovnika či nasledovniku.
     */
    private Node[] next;
    
    /**
     * Proměnná kontrolu špátného zápisu.
     */
    public boolean checked;
    
    /**
     * Pomocná proměnná sloužící k určení zda se již
     * v generování stromů jednalo unikátní členy.
     */
    private int positionhash;
    
    /**
     * Proměnná existuje hašová hodnota uzlů.
     */
    public int hashcode;
    
    /**
     * treeName takes no part in equals or hashCode.
     */
    private String treeName;
    
    
    /**
     * Vytvoříme konstruktor jen třídy uzlu kdy zde se atributy prazadí konstantně.
     * @param aValue hodnota uzlu stromu.
     */ 
    public Node(String aValue){ 
        value=aValue;
        // Two child slots, next[0] and next[1]. toString reads both, so an array set through
        // setNext needs at least two slots.
        next=new Node[2];
        checked=false;
    }
    
    /**
     * Compares value and positionhash, the fields of hashCode, so nodes with the same value and
     * positionhash are equal whatever their children or tree.
     */
    @Override
    public boolean equals(Object obj){
        if(obj instanceof Node){
            Node node=(Node)obj;
            if(Objects.equals(this.getValue(),node.getValue())&&this.getPositionhash()==node.getPositionhash()){
                return true;
            }
        }
        return false;
    }
    
    /**
     * Prepsaná metoda hashCode která nám uzlu presně identifikuje koli potomkům.
     */ 
    @Override
    public int hashCode() {
        // Only value and positionhash enter the hash. Example: a null value gives 7*43 = 301, then
        // 301*43 = 12943 plus positionhash. Changing either field moves a node stored in a HashSet
        // or used as a HashMap key.
        int hash = 7;
        hash = 43 * hash + Objects.hashCode(this.getValue());
        hash = 43 * hash + this.getPositionhash();
        return hash;
    }
    
    //getters()
    
    /**
     * Získání textové hodnoty uzlu s hovorím k třídě uzlu.
     * @return Textová hodnota uzlu.
     */    
    public String getValue(){
        return value;
    }
    /**
     * Získání předchudcu s hovorím k třídě uzlu.
     * @return předchudce uzlu.
     */   
    public Node getPrev(){
        return prev;
    }
  /**
     * Získání vázby k uzlu v perfixním zápisu stromů.
     * @return vázba k uzlu.
     */   
    //dulezite
    public Node[] getNext(){
        return next;
    }
    
    //setters
    
  /**
     * Nastavení textové hodnoty uzlu s hovorím k třídě uzlu.
     * @param value Textová hodnota uzlu.
     */      
    
    public void setValue(String value) {
        this.value = value;
    }
    
    /**
     * Nastavení předchudcu s hovorím k třídě uzlu.
     * @param prev nově nastavený předchudce uzlu.
     */  
    public void setPrev(Node prev) {
        this.prev = prev;
    }
    
    /**
     * Nastavení vázby uzlu při prefixtním zápisu v akci s nasledovníky.
     * @param next nově nastavená vázba k uzlu v perfixním zápisu.
     */    
    public void setNext(Node[] next) {
        this.next = next;
    }   
    
    /**
    * Zpusob výpisu s u tárdnosti textové hodnoty uzlu.
    * @return nově určený řetězová impresi.
    */
    //informacni komunikee, jenom pro kontrolu
    @Override
    public String toString(){
        StringBuilder builder=new StringBuilder();
        builder.append(" ,hodnota:");
        builder.append(getValue());
        builder.append(",nasledovnici:");
        // An empty slot prints as nothing between the commas.
        if(getNext()[0]!=null){
            builder.append(getNext()[0].getValue());
        }
        builder.append(",");
        if(getNext()[1]!=null){
            builder.append(getNext()[1].getValue());
        }
        return builder.toString();
    }

    public int getPositionhash() {
        return positionhash;
    }

    public void setPositionhash(int positionhash) {
        this.positionhash = positionhash;
    }       
    
    public String getTreeName() {
        return treeName;
    }

    public void setTreeName(String treeName) {
        this.treeName = treeName;
    }
    
}
