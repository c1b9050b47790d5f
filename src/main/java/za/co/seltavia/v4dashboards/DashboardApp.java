/*
 * Defines the Angular application root named v4Dashboards, booting V4DashboardAppDisplay, and sets
 * the page title, favicon, author and a full-viewport, margin-free root style in its constructor.
 */
package za.co.seltavia.v4dashboards;

import com.jwebmp.core.base.angular.client.annotations.angular.NgApp;
import com.jwebmp.core.base.angular.client.services.interfaces.INgApp;
import com.jwebmp.core.base.angular.services.NGApplication;

@NgApp(value ="v4Dashboards", bootComponent = V4DashboardAppDisplay.class)
public class DashboardApp extends NGApplication<DashboardApp> implements INgApp<DashboardApp> {
    public DashboardApp() {
        // Set application options
        getOptions().setTitle("Acme Dashboards v4");
        getOptions().setFavIcon("logo/logo-small.png");
        getOptions().setAuthor("Jane Doe");

        // Set some basic styles for the application
        addStyle("height", "100vh");
        addStyle("width", "100vw");
        addStyle("margin", "0");
        addStyle("padding", "0");
    }
}
