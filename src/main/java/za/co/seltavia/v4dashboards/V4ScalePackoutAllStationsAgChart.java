/*
 * Generates an Angular component that draws one dashboard slide's per-station session results as
 * an AG Charts bar chart. The TypeScript lives in annotations, and the Java class sets the host
 * element's size and bindings. The slide arrives as the dashboardConfig input, and an effect in
 * the constructor calls updateChartOptions each time that signal holds a config.
 * updateChartOptions asks getOptions for a fresh options object. getOptions calls deriveChartData
 * for the rows, adds packed or scanned, waste and target series plus axes, and narrows the rows to
 * the slide's station range. The constructor also registers a set of AG Grid modules globally.
 */
package za.co.seltavia.v4dashboards;

import com.jwebmp.core.base.ajax.AjaxCall;
import com.jwebmp.core.base.ajax.AjaxResponse;
import com.jwebmp.core.base.angular.client.annotations.angular.NgComponent;
import com.jwebmp.core.base.angular.client.annotations.components.NgInput;
import com.jwebmp.core.base.angular.client.annotations.constructors.NgConstructorBody;
import com.jwebmp.core.base.angular.client.annotations.constructors.NgConstructorBodys;
import com.jwebmp.core.base.angular.client.annotations.functions.NgOnInit;
import com.jwebmp.core.base.angular.client.annotations.references.NgImportModule;
import com.jwebmp.core.base.angular.client.annotations.references.NgImportReference;
import com.jwebmp.core.base.angular.client.annotations.references.NgImportReferences;
import com.jwebmp.core.base.angular.client.annotations.structures.NgField;
import com.jwebmp.core.base.angular.client.annotations.structures.NgFields;
import com.jwebmp.core.base.angular.client.annotations.structures.NgMethod;
import com.jwebmp.core.base.angular.client.annotations.structures.NgMethods;
import com.jwebmp.core.base.angular.client.services.interfaces.INgComponent;
import com.jwebmp.plugins.agcharts.AgChart;
import com.jwebmp.plugins.agcharts.options.AgChartOptions;

import io.smallrye.mutiny.Uni;

import za.co.seltavia.v4dashboards.dto.V4DashboardConfigDTO;

/**
 * The slide bound as dashboardConfig is read in the TypeScript as a signal through
 * this.dashboardConfig?.(). Its sessionData and its colour, visibility and range fields drive the
 * chart, and a missing colour falls back to the same values the persistence service seeds.
 * startStation and endStation default to 1 and 254 and limit the rows shown, so 5 and 10 keep
 * stations 5 to 10. This filter runs after the y-axis bands are computed, so the bands still
 * reflect every station.
 */
@NgInput(value = "dashboardConfig", type = V4DashboardConfigDTO.class, attributeReference = "slide")



@NgImportReferences({
		// Each entry becomes a TypeScript import in the generated component. The grid modules are
		// used only by the ModuleRegistry.registerModules call in the constructor body, and effect
		// drives the option refresh there.
		@NgImportReference(value = "AgCharts", reference = "ag-charts-angular"),
		@NgImportReference(value = "AgChartOptions", reference = "ag-charts-community"),
		@NgImportReference(value = "effect", reference = "@angular/core"),
		@NgImportReference(value = "ViewChild", reference = "@angular/core"),
		@NgImportReference(value = "ModuleRegistry", reference = "ag-grid-community"),
		@NgImportReference(value = "ClientSideRowModelModule", reference = "ag-grid-community"),
		@NgImportReference(value = "ValidationModule", reference = "ag-grid-community"),
		@NgImportReference(value = "RowSelectionModule", reference = "ag-grid-community"),
		@NgImportReference(value = "ClientSideRowModelApiModule", reference = "ag-grid-community"),
		@NgImportReference(value = "RowGroupingModule", reference = "ag-grid-enterprise"),
		@NgImportReference(value = "MenuModule", reference = "ag-grid-enterprise"),
		@NgImportReference(value = "ClipboardModule", reference = "ag-grid-enterprise"),
		@NgImportReference(value = "ExcelExportModule", reference = "ag-grid-enterprise"),
		@NgImportReference(value = "FiltersToolPanelModule", reference = "ag-grid-enterprise"),
		@NgImportReference(value = "NewFiltersToolPanelModule", reference = "ag-grid-enterprise"),
		@NgImportReference(value = "PivotModule", reference = "ag-grid-enterprise"),
		@NgImportReference(value = "AgChartsEnterpriseModule", reference = "ag-charts-enterprise"),
		@NgImportReference(value = "RowGroupingPanelModule", reference = "ag-grid-enterprise"),
		@NgImportReference(value = "AllEnterpriseModule", reference = "ag-grid-enterprise"),
		@NgImportReference(value = "IntegratedChartsModule", reference = "ag-grid-enterprise")
})
@NgImportModule("AgCharts")
@NgOnInit({
		"console.log('V4ScalePackoutAllStationsAgChart initialized');"
})
@NgFields({
		// chart is the ag-charts component found through the #chart reference that init adds, and
		// chart.chart is the instance updateChartOptions calls. v4ChartOptions starts with empty
		// data so the [options] binding has a value before the effect first runs. getOptions
		// splits the y-axis bands at the target of the lowest-numbered station. The top of the
		// bands is the largest of 1.2 times the highest bar, 1.2 times that target and 100, so
		// target 60 with a highest bar of 50 gives bands 0 to 60 and 60 to 100.
		@NgField("@ViewChild('chart') public chart: any;"),
		@NgField("public v4ChartOptions: any = { data: [] };")
})
@NgMethods({
		// updateChartOptions rebuilds options through getOptions. Once the chart instance exists,
		// it passes only the new data to updateOptions when that method is present, or else the
		// full options to setOptions; before that it just sets v4ChartOptions. deriveChartData
		// turns each session station into one row sorted by station number. It pads the label to
		// three digits (station 7 gives "007") and negates waste weight and waste EKW so those
		// bars stack below zero. getOptions colours a bar with the bonus colours when a positive
		// target is met, for example target 40 and packed 45.
		@NgMethod("""
				    updateChartOptions(): void {
				        const newOptions = this.getOptions();
				        if (this.chart && this.chart.chart) {
				            this.v4ChartOptions = newOptions;
				            if (this.chart.chart.updateOptions) {
				                this.chart.chart.updateOptions({ data: newOptions.data });
				            } else {
				                this.chart.chart.setOptions(newOptions);
				            }
				        } else {
				            this.v4ChartOptions = newOptions;
				        }
				    }
				"""),
		@NgMethod("""
				    deriveChartData(): any[] {
				        const dc = this.dashboardConfig?.();
				        console.log('V4ScalePackoutAllStationsAgChart deriveChartData dc:', dc);
				        if (!dc || !dc.sessionData || !dc.sessionData.stations) {
				            console.log('No data for chart', dc);
				            return [];
				        }
				
				        const data = dc.sessionData.stations.map(s => {
				            // Use separated EKW counts added to V4ResultsDTO
				            const packedEkw = s.results.totalEkwCountScale ?? 0; // Scale/weighed EKW
				            const scannedCount = s.results.totalScannedCount || 0;
				            const barcodeWeight = s.results.totalScannedWeight || 0;
				            // Prefer server-provided barcode EKW; fallback to weight/4.5 if older DTOs
				            const scannedEkw = (s.results.totalEkwCountBarcode ?? (barcodeWeight / 4.5)) || 0;
				            const wasteCount = s.results.totalWasteCount || 0;
				            const wasteWeight = s.results.totalWasteWeight || 0;
				            const wasteEkw = wasteWeight / 4.5;
				
				            const stationNo = s.stationNumber || 0;
				            const stationLabel = String(stationNo).padStart(3, '0');
				
				            return {
				                station: stationLabel,
				                stationNo: stationNo,
				                packed: packedEkw,
				                scanned: scannedCount,
				                barcodeWeight: barcodeWeight,
				                scannedEkw: scannedEkw,
				                waste: wasteCount,
				                wasteWeight: -Math.abs(wasteWeight),
				                wasteEkw: -Math.abs(wasteEkw),
				                target: s.results.target || 0,
				                total: packedEkw + scannedCount + wasteCount
				            };
				        }).sort((a, b) => {
				            return (a.stationNo || 0) - (b.stationNo || 0);
				        });
				        console.log('Chart Data Derived:', data);
				        return data;
				    }
				"""),
		@NgMethod("""
				    getOptions(): any {
				        const dc = this.dashboardConfig?.();
				        if (!dc || !dc.sessionData) {
				            console.log('getOptions - no dashboard config or session data');
				            return { data: [] };
				        }
				        console.log('V4ScalePackoutAllStationsAgChart getOptions dc:', dc);
				        const data = this.deriveChartData();
				        const isBarcode = dc?.type === 'Barcode';
				
				        const series = [];
				
				        // Primary Series (Packed or Scanned EKW)
				        series.push({
				            type: 'bar',
				            xKey: 'station',
				            yKey: isBarcode ? 'scannedEkw' : 'packed',
				            yName: isBarcode ? 'Scanned (EKW)' : 'Packed (EKW)',
				            stacked: true,
				            fill: dc?.packedColour || 'rgba(54, 162, 235, 0.2)',
				            stroke: dc?.packedBorderColour || 'rgb(54, 162, 235)',
				            itemStyler: (params : any) => {
				                const value = isBarcode ? params.datum.scannedEkw : params.datum.packed;
				                const target = params.datum.target;
				                if (target > 0 && value >= target) {
				                    return {
				                        fill: dc?.bonusColour || 'rgba(75, 192, 192, 0.2)',
				                        stroke: dc?.bonusBorderColour || 'rgba(75, 192, 192, 1)'
				                    };
				                }
				                return {
				                    fill: dc?.packedColour || 'rgba(54, 162, 235, 0.2)',
				                    stroke: dc?.packedBorderColour || 'rgb(54, 162, 235)'
				                };
				            }
				        });
				
				        // Waste Series
				        if (dc?.showWaste !== false) {
				            series.push({
				                type: 'bar',
				                xKey: 'station',
				                yKey: 'wasteEkw',
				                yName: 'Waste (EKW)',
				                stacked: true,
				                fill: dc?.wasteColour || 'rgba(255, 99, 132, 0.2)',
				                stroke: dc?.wasteBorderColour || 'rgb(255, 99, 132)'
				            });
				        }
				
				        // Target Line
				        if (dc?.showTargetLine !== false) {
				            series.push({
				                type: 'line',
				                xKey: 'station',
				                yKey: 'target',
				                yName: 'Target',
				                stroke: dc?.targetLineColour || 'rgba(255, 205, 86, 0.2)',
				                strokeWidth: 5,
				                marker: {
				                    enabled: false
				                }
				            });
				        }
				
				        const options = {
				            data: data,
				            background: {
				                fill: dc?.gridBackColour || '#FFFFFF'
				            },
				            series: series,
				            axes: {
				                x: {
				                    type: 'category',
				                    position: (dc?.stationXAxisLocation || 'bottom').toLowerCase(),
				                    title: { text: 'Station', enabled: dc?.showTitle !== false },
				                    label: {
				                        fontSize: Number(dc?.stationLabelSize || 12)
				                    },
				                    gridLine: {
				                        enabled: dc?.showGridLines !== false,
				                        style: [
				                            {
				                                stroke: dc?.gridLineColour || 'rgba(219, 219, 219, 1)',
				                                lineDash: [3, 2]
				                            }
				                        ]
				                    }
				                },
				                y: {
				                    type: 'number',
				                    position: 'left',
				                    title: { text: 'EKW', enabled: dc?.showTitle !== false },
				                    gridLine: {
				                        enabled: dc?.showGridLines !== false,
				                        style: [
				                            {
				                                stroke: dc?.gridLineColour || 'rgba(219, 219, 219, 1)',
				                                lineDash: [3, 2]
				                            }
				                        ]
				                    },
				                    bands: (() => {
				                        const target = data.length > 0 ? data[0].target : 0;
				                        const maxValue = data.reduce((max, d) => Math.max(max, isBarcode ? d.scannedEkw : d.packed), 0);
				                        const bandMax = Math.max(maxValue * 1.2, target * 1.2, 100);
				
				                        const packedColor = dc?.packedColour || 'rgba(54, 162, 235, 0.2)';
				                        const bonusColor = dc?.bonusColour || 'rgba(75, 192, 192, 0.2)';
				
				                        return [
				                            {
				                                from: 0,
				                                to: target,
				                                fill: packedColor,
				                            },
				                            {
				                                from: target,
				                                to: bandMax,
				                                fill: bonusColor,
				                            }
				                        ];
				                    })()
				                }
				            },
				            legend: {
				                enabled: dc?.showLegend !== false
				            }
				        };
				
				        // Filter data by station range if specified in dashboard config
				        const start = parseInt(String(dc?.startStation ?? 1));
				        const end = parseInt(String(dc?.endStation ?? 254));
				        if (!isNaN(start) && !isNaN(end) && (start > 0 || end > 0)) {
				            options.data = data.filter(d => {
				                const sn = d.stationNo || 0;
				                return sn >= start && sn <= end;
				            });
				        }
				
				        console.log('Chart Options Generated:', options);
				        return options;
				    }
				""")
})


@NgConstructorBodys(value = {
		@NgConstructorBody("""
				    effect(() => {
				        const dc = this.dashboardConfig?.();
				        if (dc) {
				            console.log('dashboardConfig changed, updating v4ChartOptions variable');
				            this.updateChartOptions();
				        }
				    });
				"""),
		@NgConstructorBody("""
				ModuleRegistry.registerModules([
				RowSelectionModule,
				  ClientSideRowModelModule,
				  ClientSideRowModelApiModule,
				  ExcelExportModule,
				  MenuModule,
				  ClipboardModule,
				  RowGroupingModule,
				  ClientSideRowModelModule,
				  PivotModule,
					FiltersToolPanelModule,
					NewFiltersToolPanelModule,
					RowGroupingPanelModule,
				  IntegratedChartsModule.with(AgChartsEnterpriseModule),
				  ValidationModule
				]);
				""")
})
@NgComponent("v4-scale-packout-all-stations-ag-chart")
public class V4ScalePackoutAllStationsAgChart
		extends AgChart<V4ScalePackoutAllStationsAgChart>
		implements INgComponent<V4ScalePackoutAllStationsAgChart>
{
	// Gives the host element the full viewport height and the container's width as a block, so the
	// chart has a definite area to fill.
	public V4ScalePackoutAllStationsAgChart()
	{
		super("v4ScalePackoutAllStationsAgChart");
		addStyle("height", "100vh");
		addStyle("width", "100%");
		addStyle("display", "block");
	}

	// Supplies an empty options object on the server side; what the chart shows comes from the
	// client-side methods that fill v4ChartOptions.
	public Uni<AgChartOptions<?>> getInitialOptions(AjaxCall<?> call, AjaxResponse<?> response)
	{
		return Uni.createFrom()
		          .item(new AgChartOptions<>());
	}

	@Override
	protected void init()
	{
		// super.init runs first, so the attributes below are added or removed after whatever
		// AgChart's own init sets.
		super.init();
		// Binds the chart's options to the field that updateChartOptions assigns, so a new object
		// there redraws the chart before the instance is reachable.
		addAttribute("[options]", "v4ChartOptions");
		// This is the template reference that the @ViewChild('chart') field resolves, which
		// updateChartOptions needs to reach the live chart.
		addAttribute("#chart", "");
		// Dropping any *ngIf keeps the element always rendered, so the chart reference can
		// resolve.
		removeAttribute("*ngIf");
	}
}
