package welderix;

/**
 * Podpůrná generická trída {@link Result} uchovávajicí výsledky uzlů stromů.
 * @param <E> Výsledek oparace stromu tedy jeho uzlu, může to být dle nastavení v jeném kole řetozec strolo, řetězec a epsilon vzdálenost o podobnosti nebo i číslo-výsledek než ji porovnáváme s vektorem y .
 */
public class Result<E> {
    
    /**
    * Privátní atribut E určující jeho literální vstupní hodnotu tj. Adresu o výsledku stromů.
    * @see #nodeHash atribut dříže.
    * @see #getValue() get získavající atribut.
    * @see #setValue(E value) set na atribut.
    */   
    private E value;
        
    /**
    * Privátní atribut int sloužící k určením textové hodnoty předka a 
    * v němž očital sledujeme prefixní zápis stromů po uzlech.
    * @see #nodeHash atribut dříže.
    * @see #getNodeHash() get získavající atribut.
    * @see #setNodeHash(int nodeHash) set na atribut.
    *    
    */     
    private int nodeHash;
    
 /**
    * Tvurci konstruktor třídy Result vytvářející instanci genericka třidy s korespodujícími parametry monitující lokaci hased uzlů v prošlým ztažnení.
    *
         * @param aValue Privatní (kam zapíše result) a proto razulenácí aValua výpočítané hodnoty tj. ony je parametrezy ocele mětody.
         * @param aNodeHash Zvolena hodnota v celých číslech korespodujícoi s v strukturách jako položky uchovaní unikánci uzly z veškeré populace, přičemž o  postupnem ztažení daneho uzlu ztaženo.
         * @see #getValue() 
         * @see #setValue(E value) 
         * @see #setNodeHash(int nodeHash) set na atribut.
    */
    public Result(E aValue, int aNodeHash){
        // Both values are stored as given, and a null value is accepted.
        this.value=aValue;
        this.nodeHash=aNodeHash;
    }

    /**
     * Funkce navrací privatní atribút v genericeh tézí.
     * @see #value atribút sem navracející.
     * @return navrací v generickém typu privatní atribut {@link #value}.
     */
    public E getValue() {
        // Returns the stored reference itself, so a mutable value changed by the caller changes
        // here too.
        return value;
    }

    /**
     * Soubor k nastavení privátního atributu jako právě navrácený obraz.
     * @see #value atribút sem navracející.
     * @param value navrací v generickém typu privátní atribut {@link #value}.
     */
    public void setValue(E value) {
        this.value = value;
    }

    /**
     * Dopřáváme navrátit privatní atribut třídy.
     * @see #nodeHash atribút značieho hrannie přehazeného stromu.
     * @return navracíme celó čislo jako jeho hased kód na stromě.
     */
    public int getNodeHash() {
        return nodeHash;
    }

    /**
     * Třídní funkce na atribut simulaci celo číselo jako jeho hased kód na stromě.
     * @see #nodeHash atribút značieho hrannie přehazeného stromu.
     * @param nodeHash parametr nášeho uzlu navrátiti provede jeho armonizace na stromě.
     */
    public void setNodeHash(int nodeHash) {
        this.nodeHash = nodeHash;
    } 

    /**
     * Informacni vypis v primem predpokladu ve Stringu.
     * @return navracíme hodnotu přetypovanou na řetězec.
     */
    @Override
    public String toString(){
      // A null value gives null; any other value, a number too, gives its own text form.
      String r=getValue()==null ? null : getValue().toString();
      return r;
    }
    
}
