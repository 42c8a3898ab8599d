package welderix;

import java.util.LinkedList;

/**
 * Toť jednoducha struktura stacku.
 * Pro uložení elementu do struktury obsadzen po nich (parametr aElement).
 * @param <E> typ ukládaných prvků
 */
public class Stack <E>{    
    
    /**
    *Atribut v němž uchováváme prvkyv předpně typu v seznamu označeného jako {@link LinkedList}.
    */
    private LinkedList<E> storage = new LinkedList<>();

    /**
     * Prídání prvku na začátek seznamu.
     * @see LinkedList#addFirst(Object)
     * @param aElement vložka do listu v generizované pame.
     */
     public void add(E aElement){
        // Pushes onto the front, so getFirst and remove see the most recent add. reverseAdd
        // appends at the back, so its element comes out after all current ones.
        storage.addFirst(aElement);
    }
     
    /**
     * Přidání prvku na konec seznamu.
     * @see LinkedList#add(Object)
     * @param aElement vložka do listu v generizované pame.
     */
     public void reverseAdd(E aElement){
        storage.add(aElement);
    }

    /**
     * Odstranění prvního prvku, je-li seznam neprázdný.
     * @see LinkedList#removeFirst()
     */     
    public void remove(){
       // On an empty stack this does nothing, whereas getFirst throws NoSuchElementException.
       if (!storage.isEmpty()) {
            storage.removeFirst();
        }
    }

    /**
     * Získání prvního prvku seznamu.
     * @see LinkedList#getFirst()
     * @return navracíme i první prvek z členu listu.
     */     
    public E getFirst(){
      return storage.getFirst();
    }
    
    /**
     * Sledujem zda je seznam prazdny.
     * @see LinkedList#isEmpty()
     * @return booleovský výstup o bezpraví listu .
     */  
   
    public boolean isEmpty(){
        return storage.isEmpty();
    }
    
    /**
     * Sledujem rozmer seznamu tj. kolik elementů v seznamu přebývá.
     * @see LinkedList#size()
     * @return navracíme číslo jako rozmer seznamu.
     */  
   
    public int size(){
      return storage.size();
    }
    
    /**
     * Odstranění veškerého obsahu seznamu.
     * @see LinkedList#clear()
     */ 
    public void  clear(){
      storage.clear();
    }
    
    //Vypis prvku; seznam se pri nem vyprazdni.
    @Override
    public String toString() {
      // An empty stack gives an empty string.
      StringBuilder builder=new StringBuilder();
        // climb the linked list
        while (!storage.isEmpty()) { 
            builder.append(storage.getFirst().toString());
            // A separator is added only while another element follows, so there is no trailing
            // comma.
            if (storage.size()>1){
              builder.append(", ");
            }
            storage.remove();
        }
        return builder.toString();
    }
}
