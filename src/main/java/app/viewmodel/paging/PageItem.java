/*
 * Carries one paged result labelled with a title: the success constructors fill code and data, the
 * failure constructors fill message, and the index variants also record a position, which
 * otherwise stays 0.
 */
package app.viewmodel.paging;

public class PageItem<T>{
    public T data;
    public int code;
    public int index;
    public String message;
    public String title;

    public PageItem(String title,int code,T data){
        this.code = code;
        this.data = data;
        this.title = title;
    }

    public PageItem(String title,int code,T data,int index) {
        this.code = code;
        this.data = data;
        this.title = title;
        this.index = index;
    }

    /**
     * Leaves code at 0 and data null.
     */
    public PageItem(String title,String message){
        this.message = message;
        this.title = title;
    }

    public PageItem(String title,String message,int index){
        this.message = message;
        this.title = title;
        this.index = index;
    }
}
