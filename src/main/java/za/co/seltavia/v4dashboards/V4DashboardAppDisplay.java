/*
 * Declares the v4-dashboards-app boot component, a full-viewport div that holds the dashboard
 * carousel. Its annotations add TypeScript imports for HttpClient and the AG Grid and AG Charts
 * registries. They also register provideHttpClient and AgCharts as boot providers. Finally they
 * insert constructor code that registers the AG Grid enterprise modules and applies a license key
 * from window when one is set.
 */
package za.co.seltavia.v4dashboards;

import com.jwebmp.core.base.angular.client.annotations.angular.NgComponent;
import com.jwebmp.core.base.angular.client.annotations.boot.NgBootImportProvider;
import com.jwebmp.core.base.angular.client.annotations.boot.NgBootImportProviders;
import com.jwebmp.core.base.angular.client.annotations.boot.NgBootImportReference;
import com.jwebmp.core.base.angular.client.annotations.boot.NgBootImportReferences;
import com.jwebmp.core.base.angular.client.annotations.constructors.NgConstructorBody;
import com.jwebmp.core.base.angular.client.annotations.references.NgImportReference;
import com.jwebmp.core.base.angular.client.annotations.references.NgImportReferences;
import com.jwebmp.core.base.angular.client.services.interfaces.INgComponent;
import com.jwebmp.core.base.html.DivSimple;

@NgComponent("v4-dashboards-app")
@NgImportReferences({
        // The grid and charts packages both export ModuleRegistry and AllEnterpriseModule, so the
        // charts versions are aliased as mr and aer to avoid name clashes.
        @NgImportReference(value = "HttpClient", reference = "@angular/common/http"),
        @NgImportReference(value = "ModuleRegistry", reference = "ag-grid-community"),
        @NgImportReference(value = "ModuleRegistry as mr", reference = "ag-charts-enterprise"),
        @NgImportReference(value = "AllEnterpriseModule as aer", reference = "ag-charts-enterprise"),
        @NgImportReference(value = "AllCommunityModule", reference = "ag-grid-community"),
        @NgImportReference(value = "AllEnterpriseModule", reference = "ag-grid-enterprise"),
        @NgImportReference(value = "LicenseManager", reference = "ag-grid-enterprise")
})
@NgBootImportReferences({@NgBootImportReference(value = "provideHttpClient", reference = "@angular/common/http"),
        @NgBootImportReference(value = "AgCharts", reference = "ag-charts-angular")})
@NgBootImportProviders({@NgBootImportProvider("provideHttpClient()"),
        @NgBootImportProvider("AgCharts")})
@NgConstructorBody(value = "ModuleRegistry.registerModules([AllEnterpriseModule]); if ((window as any).AG_GRID_LICENSE_KEY) { try { LicenseManager.setLicenseKey((window as any).AG_GRID_LICENSE_KEY); } catch (e) { console.log(e) } }")
public class V4DashboardAppDisplay extends DivSimple<V4DashboardAppDisplay> implements INgComponent<V4DashboardAppDisplay> {
    // The generated constructor sets the license key only when window.AG_GRID_LICENSE_KEY is
    // truthy, and logs any setLicenseKey error to the console instead of failing the component.
    public V4DashboardAppDisplay() {
        // Apply full-screen styles
        addStyle("display", "block");
        addStyle("width", "100vw");
        addStyle("height", "100vh");
        addStyle("margin", "0");
        addStyle("padding", "0");
        // Hidden overflow keeps scrollbars from appearing when the carousel fills the whole 100vw
        // by 100vh box.
        addStyle("overflow", "hidden");

        // Add the Carousel component directly
        this.add(new V4DashboardCarousel());
    }
}
