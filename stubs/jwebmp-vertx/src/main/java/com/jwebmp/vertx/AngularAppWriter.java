/*
 * Builds an Angular CLI project for an @NgApp class in memory, and the whole project exists once
 * the constructor returns. The constructor calls component() on the boot component, which writes
 * one .component.ts for each component class the first time it is reached. component() renders
 * each parent's template before it recurses into that parent's child components. The constructor
 * then adds index.html, the favicon (if the module holds it), the copied package.json,
 * tsconfig.json and angular.json, and main.ts, whose imports and providers come from the
 * components map. files is a TreeMap, so paths come out sorted, and routes keeps the order in
 * which components were first reached.
 */
package com.jwebmp.vertx;

import com.guicedee.client.IGuiceContext;
import com.jwebmp.core.base.angular.client.annotations.angular.NgApp;
import com.jwebmp.core.base.angular.client.annotations.angular.NgComponent;
import com.jwebmp.core.base.angular.client.annotations.boot.NgBootImportProvider;
import com.jwebmp.core.base.angular.client.annotations.boot.NgBootImportReference;
import com.jwebmp.core.base.angular.client.annotations.components.NgInput;
import com.jwebmp.core.base.angular.client.annotations.constructors.NgConstructorBody;
import com.jwebmp.core.base.angular.client.annotations.functions.NgOnDestroy;
import com.jwebmp.core.base.angular.client.annotations.functions.NgOnInit;
import com.jwebmp.core.base.angular.client.annotations.references.NgImportModule;
import com.jwebmp.core.base.angular.client.annotations.references.NgImportReference;
import com.jwebmp.core.base.angular.client.annotations.routing.NgRoutable;
import com.jwebmp.core.base.angular.client.annotations.structures.NgField;
import com.jwebmp.core.base.angular.client.annotations.structures.NgMethod;
import com.jwebmp.core.base.angular.modules.services.angular.AngularRoutingModule;
import com.jwebmp.core.base.angular.services.NGApplication;
import com.jwebmp.core.base.html.HtmlElement;
import com.jwebmp.plugins.aggridenterprise.AgGridEnterprisePageConfigurator;
import com.jwebmp.webawesome.components.WebAwesomePageConfigurator;

import io.vertx.core.json.Json;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.module.ModuleReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.TreeMap;

/**
 * Part of the stand-in for JWebMP 2's com.jwebmp.vertx: writes an @NgApp class as the files of an
 * Angular CLI project. Each @NgComponent its boot component reaches becomes a standalone component:
 * its template is its element tree after init(), a child component stands in it as its selector
 * tag with the attributes its parent set and its @NgInput binding, and its members come from its
 * annotations as written. index.html takes the application options and the AG Grid and Web Awesome
 * page settings; main.ts the boot providers and the @NgRoutable routes.
 */
final class AngularAppWriter
{
	private final Map<String, byte[]> files = new TreeMap<>();
	private final Map<Class<?>, String> components = new LinkedHashMap<>();
	private final List<String> routes = new ArrayList<>();

	/**
	 * The project's files by their path in the project folder.
	 */
	Map<String, byte[]> getFiles()
	{
		return files;
	}

	/**
	 * The @NgRoutable paths of the components the app reaches.
	 */
	List<String> getRoutes()
	{
		return routes;
	}

	AngularAppWriter(Class<?> appType)
	{
		NGApplication<?> app = (NGApplication<?>) IGuiceContext.get(appType);
		Class<?> boot = appType.getAnnotation(NgApp.class)
		                       .bootComponent();
		String bootSelector = component((HtmlElement<?>) IGuiceContext.get(boot));
		NGApplication.ApplicationOptions options = app.getOptions();
		String basePath = WebAwesomePageConfigurator.getBasePath();
		text("src/index.html", """
				<!doctype html>
				<html lang="en" class="%s %s %s">
				<head>
					<meta charset="utf-8">
					<title>%s</title>
					<base href="/">
					<meta name="viewport" content="width=device-width, initial-scale=1">
					<meta name="author" content="%s">
					<link rel="icon" href="%s">
					<link rel="stylesheet" href="%s">
					<script type="module" src="%swebawesome.loader.js" data-webawesome="%s"></script>
					<script>window.AG_GRID_LICENSE_KEY = %s;</script>
				</head>
				<body style="%s">
					<%s></%s>
				</body>
				</html>
				""".formatted(WebAwesomePageConfigurator.getThemeClassName(), WebAwesomePageConfigurator.getThemePalletName(),
		                      WebAwesomePageConfigurator.getThemeBrandName(), options.getTitle(), options.getAuthor(), options.getFavIcon(),
		                      WebAwesomePageConfigurator.getThemePath(), basePath, basePath,
		                      Json.encode(AgGridEnterprisePageConfigurator.getAG_GRID_LICENSE_KEY()), app.getStyleText(), bootSelector,
		                      bootSelector));
		// Read through the module's reader: a resource folder such as logo/ counts as one of the
		// program's packages, which it does not open.
		Module module = appType.getModule();
		try (ModuleReader reader = module.getLayer()
		                                 .configuration()
		                                 .findModule(module.getName())
		                                 .orElseThrow()
		                                 .reference()
		                                 .open())
		{
			Optional<InputStream> favIcon = reader.open(options.getFavIcon());
			if (favIcon.isPresent())
			{
				try (InputStream in = favIcon.get())
				{
					files.put("public/" + options.getFavIcon(), in.readAllBytes());
				}
			}
			for (String resource : List.of("package.json", "tsconfig.json", "angular.json"))
			{
				text(resource, new String(AngularAppWriter.class.getResourceAsStream("/angular/" + resource)
				                                                .readAllBytes(), StandardCharsets.UTF_8)
						.replace("WEB_AWESOME_OUTPUT", basePath.replace("/", "")));
			}
		}
		catch (IOException e)
		{
			throw new UncheckedIOException(e);
		}

		Map<String, Set<String>> imports = new LinkedHashMap<>();
		List<String> providers = new ArrayList<>();
		imports.put("@angular/platform-browser", new LinkedHashSet<>(List.of("bootstrapApplication")));
		imports.put("@angular/router", new LinkedHashSet<>(List.of("provideRouter", "withRouterConfig")));
		List<String> routeEntries = new ArrayList<>();
		components.forEach((type, selector) -> {
			importName(imports, "./app/" + selector + ".component", type.getSimpleName());
			for (NgBootImportReference reference : type.getAnnotationsByType(NgBootImportReference.class))
			{
				importName(imports, reference.reference(), reference.value());
			}
			for (NgBootImportProvider provider : type.getAnnotationsByType(NgBootImportProvider.class))
			{
				providers.add(provider.value());
			}
			NgRoutable routable = type.getAnnotation(NgRoutable.class);
			if (routable != null)
			{
				routes.add(routable.path());
				routeEntries.add("{path: '" + routable.path() + "', component: " + type.getSimpleName() + "}");
			}
		});
		providers.add("provideRouter([" + String.join(", ", routeEntries) + "], withRouterConfig({onSameUrlNavigation: '"
		              + AngularRoutingModule.getOptions()
		                                    .getOnSameUrlNavigation()
		                                    .name()
		                                    .toLowerCase() + "'}))");
		text("src/main.ts", importLines(imports) + "\nbootstrapApplication(" + boot.getSimpleName() + ", {\n\tproviders: [\n\t\t"
		                    + String.join(",\n\t\t", providers) + "\n\t]\n}).catch(error => console.error(error));\n");
	}

	/**
	 * Writes the component of this element once, with the components of its tree, and gives its
	 * selector.
	 */
	private String component(HtmlElement<?> element)
	{
		Class<?> type = element.getClass();
		String selector = type.getAnnotation(NgComponent.class)
		                      .value();
		if (components.containsKey(type))
		{
			return selector;
		}
		components.put(type, selector);
		Map<String, Set<String>> imports = new LinkedHashMap<>();
		imports.put("@angular/core", new LinkedHashSet<>(List.of("Component", "CUSTOM_ELEMENTS_SCHEMA")));
		imports.put("@angular/common", new LinkedHashSet<>(List.of("CommonModule")));
		List<String> modules = new ArrayList<>(List.of("CommonModule"));
		List<HtmlElement<?>> children = new ArrayList<>();
		String template = element.toTemplate(child -> {
			if (!child.getClass()
			          .isAnnotationPresent(NgComponent.class))
			{
				return null;
			}
			children.add(child);
			return childTag(child);
		});
		// Rendered after this template, so that each child's init() runs after its tag was taken.
		for (HtmlElement<?> child : children)
		{
			String childSelector = component(child);
			String childClass = child.getClass()
			                         .getSimpleName();
			importName(imports, "./" + childSelector + ".component", childClass);
			modules.add(childClass);
		}
		for (NgImportReference reference : type.getAnnotationsByType(NgImportReference.class))
		{
			importName(imports, reference.reference(), reference.value());
		}
		for (NgImportModule module : type.getAnnotationsByType(NgImportModule.class))
		{
			modules.add(module.value());
		}
		StringBuilder members = new StringBuilder();
		NgInput input = type.getAnnotation(NgInput.class);
		if (input != null)
		{
			imports.get("@angular/core")
			       .add("input");
			members.append("\tpublic ")
			       .append(input.value())
			       .append(" = input<any>();\n");
		}
		for (NgField field : type.getAnnotationsByType(NgField.class))
		{
			members.append('\t')
			       .append(field.value())
			       .append('\n');
		}
		List<String> constructorBodies = new ArrayList<>();
		for (NgConstructorBody body : type.getAnnotationsByType(NgConstructorBody.class))
		{
			constructorBodies.add(body.value());
		}
		if (!constructorBodies.isEmpty())
		{
			members.append(function("constructor", constructorBodies));
		}
		for (NgMethod method : type.getAnnotationsByType(NgMethod.class))
		{
			members.append('\n')
			       .append(method.value())
			       .append('\n');
		}
		NgOnInit onInit = type.getAnnotation(NgOnInit.class);
		if (onInit != null)
		{
			members.append(function("ngOnInit", List.of(onInit.value())));
		}
		NgOnDestroy onDestroy = type.getAnnotation(NgOnDestroy.class);
		if (onDestroy != null)
		{
			members.append(function("ngOnDestroy", List.of(onDestroy.value())));
		}
		text("src/app/" + selector + ".component.ts", importLines(imports) + "\n@Component({\n\tselector: '" + selector + "',\n\timports: ["
		                                               + String.join(", ", modules) + "],\n\tschemas: [CUSTOM_ELEMENTS_SCHEMA],\n"
		                                               // The host takes the element's styles too, so that sizes in percent reach the template.
		                                               + "\thost: {style: " + literal(element.getStyleText()) + "},\n\ttemplate: "
		                                               + literal(template) + "\n})\nexport class " + type.getSimpleName() + "\n{\n" + members
		                                               + "}\n");
		return selector;
	}

	/**
	 * A child component in its parent's template: its selector with the attributes the parent set
	 * (those a new instance does not have) and its input bound to the parent's reference.
	 */
	private static String childTag(HtmlElement<?> child)
	{
		Map<String, String> own = ((HtmlElement<?>) IGuiceContext.get(child.getClass())).getAttributes();
		HtmlElement<?> tag = new HtmlElement<>(child.getClass()
		                                            .getAnnotation(NgComponent.class)
		                                            .value())
		{
		};
		child.getAttributes()
		     .forEach((name, value) -> {
			     if (!value.equals(own.get(name)))
			     {
				     tag.addAttribute(name, value);
			     }
		     });
		NgInput input = child.getClass()
		                     .getAnnotation(NgInput.class);
		if (input != null)
		{
			tag.addAttribute("[" + input.value() + "]", input.attributeReference());
		}
		return tag.toTemplate(grandChild -> null);
	}

	private static String function(String name, List<String> bodies)
	{
		return "\n\t" + name + "()\n\t{\n" + String.join("\n", bodies) + "\n\t}\n";
	}

	/**
	 * Adds a name ("Name" or "Name as alias") to those imported from a module.
	 */
	private static void importName(Map<String, Set<String>> imports, String from, String name)
	{
		imports.computeIfAbsent(from, key -> new LinkedHashSet<>())
		       .add(name);
	}

	private static String importLines(Map<String, Set<String>> imports)
	{
		StringBuilder lines = new StringBuilder();
		imports.forEach((from, names) -> lines.append("import { ")
		                                      .append(String.join(", ", names))
		                                      .append(" } from '")
		                                      .append(from)
		                                      .append("';\n"));
		return lines.toString();
	}

	/**
	 * A TypeScript template literal of the text.
	 */
	private static String literal(String text)
	{
		return "`" + text.replace("\\", "\\\\")
		                 .replace("`", "\\`")
		                 .replace("${", "\\${") + "`";
	}

	private void text(String path, String text)
	{
		files.put(path, text.getBytes(StandardCharsets.UTF_8));
	}
}
