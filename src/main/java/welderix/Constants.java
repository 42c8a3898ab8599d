package welderix;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Random;

/**
 * Tato třída slouží jako databaze konstant, které preuzivame v našich aplikacích {@link Solver GP solveru} 
 * v genetickém generování stromů. 
 */
public class Constants {
    
    /** 
     * Atribut v němž uchováváme konstanty pomocí objektu třídy {@link Constant}.
     */          
    private ArrayList<Constant> list=new ArrayList();
    
    /** 
     * Měli bychom udat při konstruovaní intervalyr z kterých mají být konstanty generovány.
     */          
    private int[] interval;

    
    /**
     * Výchozí konstruktor. Provede inicializaci seznamu strukturou.
     * @see #Init() Inicializacni metoda.
     */      
    public Constants(){
      Init();
    }
     
    /**
     * Přetížený konstruktor. Provede inicializaci seznamu strukturou, ale
     * navíc nastavuje atribut, intervaly, jetliže je tento vyjadřen.
     * @param aInterval jednorozměrné pole typu int obsahující intervaly.
     * @see #Init() Inicializacni metoda.
     */   
    public Constants(int []aInterval){
    // this() runs first, so the default constants exist whatever interval is given.
    this();
    interval=aInterval;
    }
  
  /**
     * Inicializacni metoda. Zde vyjadřujeme konstantní hodnoty jako
     * pro příklad: pi a e tak jak je činíme níže v deklaraci.
     * Tyto konstantní hodnoty vkládáme do metody {@link #addDatabase(java.lang.String[], java.lang.String[]) metody addDatabase()}, která na toto vytvoří seznam v němž budou ony zmíněné obsaženy.
     * @see #addDatabase(java.lang.String[], java.lang.String[]) addDatabase()}.
     */   
  private void Init(){
    //Konstanty
    
    String basic[] = {"pi","\u03c0","e",       //zakladni konstanty
                      };
    
    // Values are kept as text and evalConst parses them with Double.parseDouble, so each entry
    // must be a parseable number. Both pi names get the same value.
    String value[] = {Double.toString(3.141592653589793),Double.toString(3.141592653589793),
                      Double.toString(2.718281828459045), 
                      
                     };
    
 
    addDatabase(basic,value);
  }
  
  /**
   * Metoda v níž je znázorněn zpĹ‚sob pridavani konstant tyto metody jsou v != addDatabase() kdy zde se konstanty napevno nastavují.
   * @param aType pole názvů přidávaných konstant. 
   * @param aValues pole jejich slovních hodnot takže priklad: x[0]=Pi[0]=3,1415 . 
   */ 
  private void addDatabase(String[]aType,String[]aValues){
    // Arrays are paired by index; a length mismatch adds nothing.
    if(aType.length==aValues.length){
        for(int i=0;i<aType.length;i++){
           getList().add(new Constant(aType[i],aValues[i]));
       }
    }
  }
  
  //nastavíme konstanty co prislusi potřebah testu    
    public void addDatabase(ArrayList <String>aType,ArrayList<String>aValues){
        // Lists of unequal size add nothing, and empty lists add nothing. Pairs are taken from the
        // end backwards and removed, so both caller lists are empty afterwards. A name already
        // stored is skipped and keeps its first value.
        if(aType.size()==aValues.size()&&!aType.isEmpty()){
            do{
                if(isAvailable(aType.get(aType.size()-1))){
                    getList().add(new Constant(aType.get(aType.size()-1),aValues.get(aValues.size()-1)));
                }
                aType.remove(aType.size()-1);
                aValues.remove(aValues.size()-1);
            }
            while(!aType.isEmpty());
        
        }
    }
  
    /** 
    * Tato metoda ověřuje existence konstant (jich dostupnost), která vracíme.
    * @param aType název ověřované konstanty. 
    * @return Volit zda konstanty již existují v databazi pořadime se tedy vyhnout hromadení stejnych konstant.
    */      
  private boolean isAvailable(String aType){
      // Exact, case-sensitive comparison; a null name matches only a stored null name.
      boolean status=true;
      for(int i=0;i<list.size();i++){
         if((aType==null ? list.get(i).getType()==null : aType.equals(list.get(i).getType())))
          status=false;
      }
      return status;
  }
     
  /**
   * Spaces are stripped first, then the text is split on commas. An item written as name(value)
   * stores the name with the bracketed text as its value, and an item without brackets is used as
   * both name and value. Example: "a(2), b" becomes "a(2),b" and gives a with "2" and b with "b".
   */
  public void growDatabase(String aField){
      ArrayList <String>str=new ArrayList();
      ArrayList <String>val=new ArrayList();
      StringBuilder builder=new StringBuilder();
      String edit="";
      for(int i=0;i<aField.length();i++){
          String s=aField.substring(i,i+1);
          if(!" ".equals(s)){
              builder.append(s);
          }
      }
      edit= builder.toString();
      
      int j=0;
      int[]brackets=new int[2];
      for(int i=0;i<edit.length();i++){
          String s=edit.substring(i,i+1);
          if("(".equals(s)){
              if(brackets[0]==0){
                  brackets[0]=i;
              }
          }
          if(")".equals(s)){
              if(brackets[1]==0){
                  brackets[1]=i;
              }
          }
          
          
          if(",".equals(s)&&j!=0){
              if(brackets[0]==0&&brackets[1]==0){
                  str.add(edit.substring(j+1,i));
                  val.add(edit.substring(j+1,i));              
              }else{
              str.add(edit.substring(j+1, brackets[0]));
              val.add(edit.substring(brackets[0]+1, brackets[1]));
              brackets[0]=0;
              brackets[1]=0;
              }
              j=i;
          }
          if(((",".equals(s))||i==(edit.length()-1))&&j==0){
              // A lone item ends at the last character, which belongs to it.
              int end=",".equals(s)?i:i+1;
              if(brackets[0]==0&&brackets[1]==0){
                  str.add(edit.substring(j,end));
                  val.add(edit.substring(j,end));              
              }else{
              str.add(edit.substring(j, brackets[0]));
              val.add(edit.substring(brackets[0]+1, brackets[1]));
              brackets[0]=0;
              brackets[1]=0;
              }
              j=i;
          }
          if(i==(edit.length()-1)&&j!=0&&j!=i){
              if(brackets[0]==0&&brackets[1]==0){
                  str.add(edit.substring(j+1,i+1));
                  val.add(edit.substring(j+1,i+1));              
              }else{
              str.add(edit.substring(j+1, brackets[0]));
              val.add(edit.substring(brackets[0]+1, brackets[1]));
              brackets[0]=0;
              brackets[1]=0;
              }
              j=i;
          }
      }
      addDatabase(str,val);
  }
   public void removeConst(String aType){
       int id=-1;
       for(int i=0;i<list.size();i++){
           if((aType==null ? list.get(i).getType()==null : aType.equals(list.get(i).getType())))
              id=i;
           if(id!=-1){
              list.remove(id);
              id=-1;
           }
       }
   }
   
   /**
    * Names match ignoring case, unlike isAvailable and removeConst. With several matches the last
    * one wins, and an unknown name gives 0.
    */
   public double evalConst(String aType){
       double result=0;
       for(int i=0;i<list.size();i++){
           if(list.get(i).getType().equalsIgnoreCase(aType)){
                result=Double.parseDouble(list.get(i).getValue());
           }
       }
       return result;
   }
   
   /**
    * Returns the name of the last stored constant that starts with aPart, or an empty string when
    * none does.
    */
   public String StickConst(String aPart){
       String s="";
       for(int i=0;i<list.size();i++){
           boolean startsWith=list.get(i).getType().startsWith(aPart);
           if(startsWith){
               s=list.get(i).getType();
           }
       }
       return s;
    }
   
   /**
    * Metoda vracející náhodně vygenerované číslo z intervalu daného
    * hodnotami aMin a aMax. 
    * @param aMin hodnota minima rozpětí odkud může být číslo taženo.
    * @param aMax hodnota maxima rozpětí dokud může být číslo taženo.
    * @return Náhodně vygenerované konstantní číslo zkrácené na dvě desetinná místa. 
    */      
  public double randomConst(int aMin,int aMax){
      int value=0;
      double result=0;
      Random r=new Random();
      // value is a whole number in [aMin, aMax], and adding a fraction in [0, 1) can pass aMax, so
      // such draws are retried. Example with 1 and 3: 3 + 0.4 = 3.4 is rejected. Equal bounds
      // leave no room for a fraction, so the bound itself is taken. aMin must not exceed aMax,
      // since nextInt throws IllegalArgumentException for a bound below 1.
      value=(r.nextInt(aMax+1-aMin))+aMin;
      double test=aMin==aMax?aMin:r.nextDouble()+value;
      if((test>=aMin&&test<=aMax)){
        result=test;
      }else{
        // The retried draw comes back already cut, so it is returned as it is.
        return randomConst(aMin,aMax);
      }
    StringBuilder builder=new StringBuilder();
    // Plain text, so a value near zero such as -9.71E-4 is cut to -0.00 and keeps no exponent.
    builder.append(BigDecimal.valueOf(result).toPlainString());
    String s=builder.toString();
    // Cuts the decimal text two characters after the point, so the value is truncated, not
    // rounded: 2.71828 becomes 2.71, and a shorter text such as 2.0 stays whole.
    for(int i=0;i<s.length();i++){
        String curr=s.substring(i,i+1);
        if(".".equals(curr)){
            s=s.substring(0,Math.min(i+3,s.length()));
        }
    }
    return Double.parseDouble(s);
  }
  
  public double randomDblConst(double aMin,double aMax){
      // The bounds are widened to whole numbers around them and out-of-range draws are retried.
      // Example with 0.5 and 2.3: min 0, max 3, the whole part is drawn from 0 to 3; with -2.5
      // and -2.2: min -3, max -1. Equal bounds are taken as they are.
      int min=(int)Math.floor(aMin);
      int max=(int)(aMax)+1;
      int value=0;
      double result=0;
      Random r=new Random();
      value=(r.nextInt(max+1-min))+min;
      double test=aMin==aMax?aMin:r.nextDouble()+value;
      if((test>=aMin&&test<=aMax)){
        result=test;
      }else{
        return randomDblConst(aMin,aMax);
      }
    StringBuilder builder=new StringBuilder();
    builder.append(BigDecimal.valueOf(result).toPlainString());
    String s=builder.toString();
    for(int i=0;i<s.length();i++){
        String curr=s.substring(i,i+1);
        // Truncation happens only for text of at least six characters, so 1.25 stays as it is.
        // The text is plain, as in randomConst, so -9.71E-4 is cut to -0.00.
        if(".".equals(curr)&&s.length()>=6){
            s=s.substring(0,Math.min(i+3,s.length()));
        }
    }
    return Double.parseDouble(s);
  }
   /**
    * Metoda vracející náhodně vygenerované celé číslo z intervalu daného
    * hodnotami aMin a aMax. 
    * @param aMin hodnota minima rozpětí odkud může být číslo taženo.
    * @param aMax hodnota maxima rozpětí dokud může být číslo taženo.
    * @return Náhodně vygenerované celé číslo, nebo 0, je-li aMin větší než aMax. 
    */      
  public int randomIntConst(int aMin,int aMax){
      int value=0;
      Random r=new Random();
      // The bounds are inclusive. Equal bounds return aMin without a draw, and aMin above aMax
      // returns 0.
      if(aMin<aMax){
          value=(r.nextInt(aMax+1-aMin))+aMin;
      }
      
      if(aMin==aMax){
          value=aMin;
      }
      return  value;
  }
  
  //gets a sets;
  
  /**
   * Získání privatniho atributu.
   * @return Vrátíme konstantní databázi.
   */      
    public ArrayList<Constant> getList() {
        // Returns the live list, so changes made by callers alter the database itself.
        return list;
    }
    
  /**
   * Funkce vracející privatni atribut.
   * @return jednorozměrné polí celých intervalů ve kterém se vyskytuje číslo.
   */      
    public int[] getInterval() {
        return interval;
    }

  /**
   * Funkce umožňující nastavení vnořeného atributu tj. pole.
   * @param interval jednorozměrné polí celých intervalů ve kterém se vyskytuje číslo.
   */   
    public void setInterval(int[] interval) {
        this.interval = interval;
    }  
}
