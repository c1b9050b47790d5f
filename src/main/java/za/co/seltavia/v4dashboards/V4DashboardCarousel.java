/*
 * Builds an Angular dashboard component from Java. The annotations supply the component's
 * TypeScript fields, its fetchData method, its init and destroy hooks and its imports. The
 * constructor builds the template tree. fetchData fills monitors with either one monitor or none.
 * The template reads monitors, monitor.slideshow, slide.interval and slide.sessionData, so the
 * names in the TypeScript strings and in the template expressions must stay in step. The route
 * subscription and the poll both call fetchData, and the destroy hook stops the poll.
 */
package za.co.seltavia.v4dashboards;

import com.jwebmp.core.base.angular.client.annotations.angular.NgComponent;
import com.jwebmp.core.base.angular.client.annotations.functions.NgOnDestroy;
import com.jwebmp.core.base.angular.client.annotations.functions.NgOnInit;
import com.jwebmp.core.base.angular.client.annotations.references.NgImportReference;
import com.jwebmp.core.base.angular.client.annotations.references.NgImportReferences;
import com.jwebmp.core.base.angular.client.annotations.routing.NgRoutable;
import com.jwebmp.core.base.angular.client.annotations.structures.NgField;
import com.jwebmp.core.base.angular.client.annotations.structures.NgFields;
import com.jwebmp.core.base.angular.client.annotations.structures.NgMethod;
import com.jwebmp.core.base.angular.client.services.interfaces.INgComponent;
import com.jwebmp.core.base.html.DivSimple;
import com.jwebmp.webawesome.components.carousel.WaCarousel;
import com.jwebmp.webawesome.components.carousel.WaCarouselItem;

/**
 * Routed as monitor/:monitorNumber/:slideNumber, but fetchData reads window.location directly
 * rather than the route params. For "/monitor/2/3", split('/') gives ["", "monitor", "2", "3"], so
 * monitor 2, slide 3. Any other path falls back to the ?monitor= and ?slide= query values, each
 * defaulting to 1. isFetching makes overlapping calls (route change plus poll) skip instead of
 * stacking requests, and is cleared in the complete or the error callback. The specific endpoint returns a
 * single monitor. The /v4/monitors path picks the matching monitorNumber from the list. If
 * slideNumber is between 1 and the slideshow length, the deep copy keeps only that slide;
 * otherwise it keeps them all. The copy leaves the response object unchanged. A null list response
 * changes nothing. The poll runs every 60000 ms (60 s), and its interval is cleared on destroy.
 */
@NgComponent("v4-dashboard-carousel")
@NgRoutable(path = "monitor/:monitorNumber/:slideNumber")
@NgFields(
        {
                // monitors starts as an empty array rather than undefined, so the template's
                // monitors.length check is simply false before the first response arrives.
                @NgField("public monitors: any[] = [];"),
                @NgField("private pollSubscription?: any;"),
                @NgField("private titleService = inject(Title);"),
                @NgField("private route = inject(ActivatedRoute);"),
                @NgField("private router = inject(Router);"),
                @NgField("private cdr = inject(ChangeDetectorRef);"),
                @NgField("private http = inject(HttpClient);"),
                @NgField("private isFetching = false;")
        }
)
@NgMethod("""
            fetchData() {
                if (this.isFetching) {
                    console.log('fetchData: Already fetching data, skipping...');
                    return;
                }
                this.isFetching = true;
                const path = window.location.pathname;
                const parts = path.split('/');
                let monitorNumber = 1;
                let slideNumber = 1;
                let useSpecificEndpoint = false;

                if (parts.length >= 3 && parts[1] === 'monitor') {
                    monitorNumber = parseInt(parts[2]);
                    if (parts.length >= 4) {
                        slideNumber = parseInt(parts[3]);
                    }
                    useSpecificEndpoint = true;
                } else {
                     const urlParams = new URLSearchParams(window.location.search);
                     monitorNumber = parseInt(urlParams.get('monitor') || '1');
                     slideNumber = parseInt(urlParams.get('slide') || '1');
                }

                const onComplete = () => {
                    this.isFetching = false;
                };

                if (useSpecificEndpoint) {
                    console.log(`Fetching specific monitor ${monitorNumber} slide ${slideNumber}`);
                    this.http.get<any>(`/v4/monitor/${monitorNumber}/${slideNumber}`).subscribe({
                        next: (monitor: any) => {
                            console.log('Specific Monitor response:', monitor);
                            if (monitor) {
                                this.monitors = [monitor];
                                this.titleService.setTitle(`Monitor ${monitor.monitorNumber} - ${monitor.monitorName}`);
                                this.cdr.detectChanges();
                            } else {
                                this.monitors = [];
                                this.titleService.setTitle('Monitor Not Found');
                                this.cdr.detectChanges();
                            }
                        },
                        error: (err: any) => {
                            console.error('Error fetching specific monitor:', err);
                            onComplete();
                        },
                        complete: onComplete
                    });
                } else {
                    console.log(`Fetching all monitors for monitor ${monitorNumber}`);
                    this.http.get<any[]>('/v4/monitors').subscribe({
                        next: (data: any[]) => {
                            console.log('All Monitors response:', data);
                            if (data) {
                                const monitor = data.find(m => m.monitorNumber === monitorNumber);
                                if (monitor) {
                                    const monitorCopy = JSON.parse(JSON.stringify(monitor));
                                    if (monitorCopy.slideshow && slideNumber > 0 && slideNumber <= monitorCopy.slideshow.length) {
                                         const slide = monitorCopy.slideshow[slideNumber - 1];
                                         monitorCopy.slideshow = [slide];
                                    }
                                    console.log('Found monitor:', monitorCopy);
                                    this.monitors = [monitorCopy];
                                    this.titleService.setTitle(`Monitor ${monitor.monitorNumber} - ${monitor.monitorName}`);
                                    this.cdr.detectChanges();
                                } else {
                                    this.monitors = [];
                                    this.titleService.setTitle('Monitor Not Found');
                                    this.cdr.detectChanges();
                                }
                            }
                        },
                        error: (err: any) => {
                            console.error('Error fetching all monitors:', err);
                            onComplete();
                        },
                        complete: onComplete
                    });
                }
            }
        """
)
@NgOnInit("""
            this.route.paramMap.subscribe(params => {
                console.log('Route paramMap update:', params);
                this.fetchData();
            });
            this.pollSubscription = window.setInterval(() => {
                console.log('Polling data...');
                this.fetchData();
            }, 60000);
        """)
@NgOnDestroy("""
            if (this.pollSubscription) {
                clearInterval(this.pollSubscription);
            }
        """)
@NgImportReferences({
        // These entries become the TypeScript import statements. Each symbol used by the injected
        // fields (HttpClient, Title, ActivatedRoute, Router, ChangeDetectorRef and inject) must be
        // listed here, or the generated component will not resolve them.
        @NgImportReference(value = "HttpClient", reference = "@angular/common/http"),
        @NgImportReference(value = "Title", reference = "@angular/platform-browser"),
        @NgImportReference(value = "ActivatedRoute", reference = "@angular/router"),
        @NgImportReference(value = "Router", reference = "@angular/router"),
        @NgImportReference(value = "AgCharts", reference = "ag-charts-angular"),
        @NgImportReference(value = "ViewChild", reference = "@angular/core"),
        @NgImportReference(value = "inject", reference = "@angular/core"),
        @NgImportReference(value = "ChangeDetectorRef", reference = "@angular/core")
})
public class V4DashboardCarousel
        extends DivSimple<V4DashboardCarousel>
        implements INgComponent<V4DashboardCarousel> {
    
    // Runs once and builds the static template. Angular directives and bindings are passed through
    // as plain attribute strings, so they are only checked when the generated Angular code
    // compiles.
    public V4DashboardCarousel() {
        
        // Make the host fill its container so the carousel can use full width/height
        addStyle("display", "block");
        // Every level (host, carousel, per-monitor div, item and content) gets 100% width and
        // height. A percentage height resolves against the parent, so one level without it would
        // collapse the chart area beneath it.
        addStyle("width", "100%");
        addStyle("height", "100%");
        // Zero margin and padding keep the full-size host from being pushed out of, or inset
        // within, its container.
        addStyle("margin", "0");
        addStyle("padding", "0");
        
        var carousel = new WaCarousel<>();
        // autoplay and loop are boolean attributes, so an empty value is enough to turn them on.
        carousel.addAttribute("autoplay", "");
        carousel.addAttribute("loop", "");
        // The carousel exists only while at least one monitor is loaded. A "Monitor Not Found"
        // result sets monitors to [], which removes the carousel rather than showing it empty.
        carousel.addAttribute("*ngIf", "monitors.length > 0");
        carousel.addStyle("width", "100%");
        carousel.addStyle("height", "100%");
        
        var loopDiv = new DivSimple<>();
        // Repeats once per monitor, which in practice is at most one, because fetchData always
        // assigns a one-element or empty array. It also brings the monitor variable into scope for
        // the inner slide loop.
        loopDiv.addAttribute("*ngFor", "let monitor of monitors");
        loopDiv.addStyle("display", "block");
        loopDiv.addStyle("width", "100%");
        loopDiv.addStyle("height", "100%");
        
        var item = new WaCarouselItem<>();
        // One carousel item per slide. When the list endpoint path has picked a valid slideNumber,
        // the slideshow holds just that slide, so only one item renders.
        item.addAttribute("*ngFor", "let slide of monitor.slideshow");
        // Attribute binding writes slide.interval onto the item so each slide can set its own
        // display time. Angular removes the attribute when the value is null or undefined.
        item.addAttribute("[attr.interval]", "slide.interval");
        item.addStyle("display", "block");
        item.addStyle("width", "100%");
        item.addStyle("height", "100%");
        
        // A plain full-size box between the item and the chart, so the chart sizes against an
        // ordinary block element.
        var content = new DivSimple<>();
        content.addStyle("display", "block");
        content.addStyle("width", "100%");
        content.addStyle("height", "100%");
        
        var allStationsChart = new V4ScalePackoutAllStationsAgChart();
        // The chart is only created for slides whose sessionData is truthy. A slide without it
        // renders as an empty item that still takes its turn in the carousel.
        allStationsChart.addAttribute("*ngIf", "slide.sessionData");
        
        // The tree is assembled inside out: chart into content, content into item, item into the
        // per-monitor div, then that div into the carousel. This nesting is what lets the monitor
        // and slide loop variables reach the chart's ngIf.
        content.add(allStationsChart);
        
        item.add(content);
        loopDiv.add(item);
        carousel.add(loopDiv);

        // The carousel is the host's only child.
        add(carousel);
    }
}
