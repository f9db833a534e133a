package com.miraro.appdata.compiler;

import java.io.IOException;
import java.io.Writer;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.annotation.processing.AbstractProcessor;
import javax.annotation.processing.RoundEnvironment;
import javax.annotation.processing.SupportedAnnotationTypes;
import javax.lang.model.SourceVersion;
import javax.lang.model.element.AnnotationMirror;
import javax.lang.model.element.AnnotationValue;
import javax.lang.model.element.Element;
import javax.lang.model.element.ExecutableElement;
import javax.lang.model.element.TypeElement;
import javax.tools.Diagnostic;

/**
 * Writes com.miraro.appdata.RouteIndex, the table ServiceRouter reads: one line per class that
 * carries {@code @com.miraro.appdata.Route(path = ...)}, from the path to the class.
 */
@SupportedAnnotationTypes(RouteProcessor.ROUTE)
public class RouteProcessor extends AbstractProcessor {
    static final String ROUTE = "com.miraro.appdata.Route";

    /**
     * Kept across rounds so a path claimed in one round and again in a later round is still
     * caught. TreeMap sorts the generated lines by path.
     */
    private final Map<String, String> routes = new TreeMap<>();

    @Override
    public SourceVersion getSupportedSourceVersion() {
        return SourceVersion.latestSupported();
    }

    @Override
    public boolean process(Set<? extends TypeElement> annotations, RoundEnvironment roundEnv) {
        for (TypeElement annotation : annotations) {
            for (Element element : roundEnv.getElementsAnnotatedWith(annotation)) {
                String path = path(element);
                String type = ((TypeElement) element).getQualifiedName().toString();
                String old = routes.put(path, type);
                // The same class seen twice is not an error. On a clash the later class keeps the
                // path, and the error is still reported.
                if (old != null && !old.equals(type)) {
                    processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR,
                            "route " + path + " stands on both " + old + " and " + type, element);
                }
            }
        }
        // Only the final round writes, and only once. With no routes, no RouteIndex is generated.
        if (roundEnv.processingOver() && !routes.isEmpty()) {
            write();
        }
        return true;
    }

    private static String path(Element element) {
        for (AnnotationMirror mirror : element.getAnnotationMirrors()) {
            if (!mirror.getAnnotationType().toString().equals(ROUTE)) {
                continue;
            }
            for (Map.Entry<? extends ExecutableElement, ? extends AnnotationValue> e : mirror.getElementValues().entrySet()) {
                // getElementValues lists only values written in the source, so a path left to its
                // default is not found here.
                if (e.getKey().getSimpleName().contentEquals("path")) {
                    return (String) e.getValue().getValue();
                }
            }
        }
        throw new IllegalStateException("@Route without a path on " + element);
    }

    private void write() {
        try (Writer w = processingEnv.getFiler().createSourceFile("com.miraro.appdata.RouteIndex").openWriter()) {
            w.write("package com.miraro.appdata;\n\n");
            w.write("/** Made by RouteProcessor from the @Route annotations: path to class. */\n");
            w.write("public final class RouteIndex {\n");
            w.write("    public static void loadInto(java.util.Map<String, Class<?>> routes) {\n");
            for (Map.Entry<String, String> e : routes.entrySet()) {
                // For path /home and class com.a.Home this writes: routes.put("/home",
                // com.a.Home.class);
                w.write("        routes.put(\"" + e.getKey() + "\", " + e.getValue() + ".class);\n");
            }
            w.write("    }\n}\n");
        } catch (IOException e) {
            processingEnv.getMessager().printMessage(Diagnostic.Kind.ERROR, "RouteIndex: " + e);
        }
    }
}
