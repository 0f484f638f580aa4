/*
 * Contract for reading, saving and deleting a value of type T.
 */
package tom.hui.ren.core;

public interface BasePersistence<T> {


    T retrieveData();

    void saveData(T data);

    void deleteData(T data);



}
