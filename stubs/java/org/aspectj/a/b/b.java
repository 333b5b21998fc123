// Stand-in for the AspectJ runtime's join point factory (org.aspectj.runtime.reflect.Factory), under its shrunk name.
package org.aspectj.a.b;

import org.aspectj.lang.a;

/** Builds the static join point parts a woven class keeps, and the join point of each call. */
public class b {
    private final String fileName;
    private final Class<?> lexicalClass;

    public b(String fileName, Class<?> lexicalClass) {
        this.fileName = fileName;
        this.lexicalClass = lexicalClass;
    }

    /** makeMethodSig: the method signature, as text. */
    public String a(String modifiers, String name, String declaringType, String paramTypes,
                    String paramNames, String exceptionTypes, String returnType) {
        return returnType + " " + declaringType + "." + name + "(" + paramTypes + ")";
    }

    /** makeSJP: the static part of a join point of the given kind at the given source line. */
    public a.a_2 a(String kind, String signature, int line) {
        return new StaticPart(kind, signature, fileName + ":" + line + " (" + lexicalClass.getName() + ")");
    }

    /** makeJP: the join point of one execution, with its this, target and single argument. */
    public static a a(a.a_2 staticPart, Object thisObject, Object target, Object arg) {
        return new JoinPoint(staticPart, thisObject, target, new Object[]{arg});
    }

    private static final class StaticPart implements a.a_2 {
        private final String kind;
        private final String signature;
        private final String location;

        StaticPart(String kind, String signature, String location) {
            this.kind = kind;
            this.signature = signature;
            this.location = location;
        }

        @Override
        public String toString() {
            return kind + "(" + signature + ") at " + location;
        }
    }

    private static final class JoinPoint implements a {
        private final a.a_2 staticPart;
        private final Object thisObject;
        private final Object target;
        private final Object[] args;

        JoinPoint(a.a_2 staticPart, Object thisObject, Object target, Object[] args) {
            this.staticPart = staticPart;
            this.thisObject = thisObject;
            this.target = target;
            this.args = args;
        }

        @Override
        public String toString() {
            return staticPart + " this=" + thisObject + " target=" + target + " args=" + args.length;
        }
    }
}
