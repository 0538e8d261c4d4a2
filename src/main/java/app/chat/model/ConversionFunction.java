/*
 * Wraps a single int type, exposed through getType and shown by toString.
 */
package app.chat.model;

public class ConversionFunction {


    public int type;

    public ConversionFunction(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    @Override
    public String toString() {
        return "ConversionFunction{" +
                "type=" + type +
                '}';
    }
}
