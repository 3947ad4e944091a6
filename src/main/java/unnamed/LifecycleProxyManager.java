/*
 * Fans application lifecycle callbacks out to components listed in asset XML files. On context
 * attach it reads class names from each XML file in the assets folder, creates one instance per
 * name by reflection, then passes the attach call on. The other callbacks forward to the same
 * instances in the same order and do nothing until attach has filled the list.
 */
package unnamed;

import android.content.Context;
import android.content.res.Configuration;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public class LifecycleProxyManager implements LifecycleProxy {
    static final String ASSETS_DIR = "wbApplicationFiles";
    /**
     * Static, so names gathered by any instance are kept for the life of the process and shared by
     * every instance. A name already present is not added twice.
     */
    private static final List<String> applicationNames = new ArrayList<>();
    /**
     * Per-instance list of created components, in the order their names were read. Names whose
     * class could not be created are left out.
     */
    List<LifecycleProxy> proxies = new ArrayList<>();

    public LifecycleProxyManager() {
    }

    public void onProxyAttachBaseContext(Context base) {
        this.readApplicationNames(base);
        Iterator<String> iterator = applicationNames.iterator();

        while(iterator.hasNext()) {
            String name = iterator.next();
            LifecycleProxy proxy = this.createProxy(name);
            if (proxy != null) {
                this.proxies.add(proxy);
            }
        }

        // Attach is forwarded only after every component has been created, so each one receives
        // the call after the whole list exists.
        Iterator<LifecycleProxy> proxyIterator = this.proxies.iterator();

        while(proxyIterator.hasNext()) {
            LifecycleProxy proxy = proxyIterator.next();
            proxy.onProxyAttachBaseContext(base);
        }

    }

    public void onProxyCreate() {
        Iterator<LifecycleProxy> iterator = this.proxies.iterator();

        while(iterator.hasNext()) {
            LifecycleProxy proxy = iterator.next();
            proxy.onProxyCreate();
        }

    }

    public void onProxyConfigurationChanged(Configuration newConfig) {
        Iterator<LifecycleProxy> iterator = this.proxies.iterator();

        while(iterator.hasNext()) {
            LifecycleProxy proxy = iterator.next();
            proxy.onProxyConfigurationChanged(newConfig);
        }

    }

    public void onProxyLowMemory() {
        Iterator<LifecycleProxy> iterator = this.proxies.iterator();

        while(iterator.hasNext()) {
            LifecycleProxy proxy = iterator.next();
            proxy.onProxyLowMemory();
        }

    }

    /**
     * Needs a loadable class with an accessible no-argument constructor. A missing class or a
     * failed or inaccessible constructor prints a stack trace and returns null.
     */
    private LifecycleProxy createProxy(String classQualifiedName) {
        try {
            Class<?> clazz = Class.forName(classQualifiedName);
            return (LifecycleProxy)clazz.newInstance();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }

    // Collects the class names given in <applicationname> of each XML file in the assets folder.
    private void readApplicationNames(Context base) {
        try {
            String[] files = base.getAssets().list(ASSETS_DIR);
            if (files == null) {
                return;
            }

            DocumentBuilderFactory documentBuilderFactory = DocumentBuilderFactory.newInstance();
            // The exceptions are caught outside this loop, so an unreadable or malformed file
            // stops the scan, and files listed after it are not read.
            for(int index = 0; index < files.length; ++index) {
                String file = files[index];
                if (file.endsWith(".xml")) {
                    InputStream inputStream = base.getAssets().open(ASSETS_DIR + "/" + file);
                    DocumentBuilder documentBuilder = documentBuilderFactory.newDocumentBuilder();
                    Element rootElement;
                    try {
                        rootElement = documentBuilder.parse(inputStream).getDocumentElement();
                    } finally {
                        // Closing in finally releases the asset stream even when parsing throws.
                        inputStream.close();
                    }
                    if (rootElement != null) {
                        // Only the first <applicationname> element in a file counts, and its full
                        // text content becomes the class name, so
                        // <app><applicationname>a.B</applicationname></app> yields a.B.
                        Element applicationname = (Element)rootElement.getElementsByTagName("applicationname").item(0);
                        if (applicationname != null && !applicationNames.contains(applicationname.getTextContent())) {
                            applicationNames.add(applicationname.getTextContent());
                        }
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ParserConfigurationException e) {
            e.printStackTrace();
        } catch (SAXException e) {
            e.printStackTrace();
        }

    }
}
